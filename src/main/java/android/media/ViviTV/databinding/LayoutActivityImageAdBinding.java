/*
 * Pairs a root RelativeLayout with one ImageView, and getRoot returns the root. There is no
 * factory, so the caller supplies both views to the constructor.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutActivityImageAdBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * Both arguments are stored without null checks.
     */
    public LayoutActivityImageAdBinding(@NonNull RelativeLayout rootLayout,
                                         @NonNull ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
