/*
 * Keeps the root, a GridView and two text views of a label video list layout, with getRoot
 * returning the root; there is no inflate or bind.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutActivityLabelVideoListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * The two RelativeLayout arguments are dropped. textView and textView2 are stored, in that
     * order, as firstTextView and secondTextView.
     */
    public LayoutActivityLabelVideoListBinding(@NonNull RelativeLayout rootLayout, @NonNull GridView gridView,
                                                @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView,
                                                @NonNull TextView textView2) {
        this.rootLayout = rootLayout;
        this.gridView = gridView;
        this.firstTextView = textView;
        this.secondTextView = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
