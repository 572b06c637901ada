package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root layout, the image switcher and the title text.
 */
public final class HomeLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageSwitcher imageSwitcher;

    @NonNull
    public final TextView titleText;

    /**
     * The three FrameLayout parameters are interchangeable by type. rootLayout must come first
     * because getRoot returns it.
     */
    public HomeLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout frameLayout,
                              @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3,
                              @NonNull ImageSwitcher imageSwitcher, @NonNull RelativeLayout contentLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.imageSwitcher = imageSwitcher;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
