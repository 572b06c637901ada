/*
 * Inflates or binds the home_layout resource and keeps its root RelativeLayout, image switcher and
 * title text. inflate creates the view tree and hands it to bind. bind looks up each child by id
 * and passes it to the constructor, which keeps only three of the seven views.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageSwitcher imageSwitcher;

    @NonNull
    public final TextView titleText;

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

    @NonNull
    public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached tree, so the caller must add
        // getRoot() to a parent itself.
        return bind(inflater.inflate(R.layout.home_layout, null, false));
    }

    @NonNull
    public static HomeLayoutBinding bind(@NonNull View rootView) {
        // The casts throw ClassCastException if the root is not a RelativeLayout or an id maps to
        // another view type. An id that is not found yields null without an error here.
        return new HomeLayoutBinding((RelativeLayout) rootView,
                (FrameLayout) rootView.findViewById(R.id.fl_ad),
                (FrameLayout) rootView.findViewById(R.id.fl_content),
                (FrameLayout) rootView.findViewById(R.id.fl_top_view),
                (ImageSwitcher) rootView.findViewById(R.id.image_switcher),
                (RelativeLayout) rootView.findViewById(R.id.rl_content),
                (TextView) rootView.findViewById(R.id.tv_title));
    }
}
