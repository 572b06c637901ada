/*
 * Holds the root, a horizontal scroll view and a title text of one activity layout; it is built
 * only through the constructor, as there is no factory.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutActivityEpgmainBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final TextView titleText;

    /**
     * textView2 is accepted but not stored, so only titleText is readable afterwards.
     */
    public LayoutActivityEpgmainBinding(@NonNull RelativeLayout rootLayout, @NonNull HorizontalScrollView scrollView,
                                         @NonNull TextView titleText, @NonNull TextView textView2) {
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
