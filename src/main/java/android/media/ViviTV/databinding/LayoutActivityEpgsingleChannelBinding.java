/*
 * Keeps all five views it receives: the root, a radio group, two text views and a ViewPager, with
 * getRoot returning the root. There is no inflate or bind, so callers look the views up
 * themselves.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class LayoutActivityEpgsingleChannelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Argument order sets the mapping: textView becomes firstTextView and textView2 becomes
     * secondTextView, so swapping them at a call site swaps the fields.
     */
    public LayoutActivityEpgsingleChannelBinding(@NonNull RelativeLayout rootLayout, @NonNull RadioGroup radioGroup,
                                                  @NonNull TextView textView, @NonNull TextView textView2, @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.radioGroup = radioGroup;
        this.firstTextView = textView;
        this.secondTextView = textView2;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
