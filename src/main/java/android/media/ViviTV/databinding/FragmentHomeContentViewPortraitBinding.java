/*
 * Holds six views of a portrait home content layout and exposes rootLayout as the binding root.
 * The class has no inflate or bind method, so a caller must find each view itself and pass it to
 * the constructor. Each field is final and set once, there.
 */
package android.media.ViviTV.databinding;

import android.media.view.NonSwipeableViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeContentViewPortraitBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final NonSwipeableViewPager viewPager;

    public FragmentHomeContentViewPortraitBinding(@NonNull RelativeLayout rootLayout,
                                                   @NonNull ImageButton imageButton, @NonNull RadioGroup radioGroup, @NonNull RelativeLayout contentLayout,
                                                   @NonNull LinearLayout linearLayout, @NonNull NonSwipeableViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.imageButton = imageButton;
        this.radioGroup = radioGroup;
        this.contentLayout = contentLayout;
        this.linearLayout = linearLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
