/*
 * Inflates or binds the layout_activity_fragment_setting resource, exposing five radio buttons,
 * their radio group and a NonSwipeableViewPager beneath the root. inflate hands the new tree to
 * bind. bind finds every child by id, binds the titleBar include through
 * LayoutTitleBarCommonBinding.bind and calls the constructor. The constructor keeps eight of its
 * ten arguments; the rlContent layout and the title bar binding are discarded after construction.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.view.NonSwipeableViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutActivityFragmentSettingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RadioButton firstRadioButton;

    @NonNull
    public final RadioButton secondRadioButton;

    @NonNull
    public final RadioButton thirdRadioButton;

    @NonNull
    public final RadioButton fourthRadioButton;

    @NonNull
    public final RadioButton fifthRadioButton;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final NonSwipeableViewPager viewPager;

    /**
     * radioButton through radioButton5 map in order to firstRadioButton through fifthRadioButton.
     * contentLayout and layoutTitleBarCommonBinding are not stored, so the title bar has no field
     * here.
     */
    public LayoutActivityFragmentSettingBinding(@NonNull RelativeLayout rootLayout,
                                                 @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
                                                 @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5, @NonNull RadioGroup radioGroup,
                                                 @NonNull RelativeLayout contentLayout, @NonNull LayoutTitleBarCommonBinding layoutTitleBarCommonBinding,
                                                 @NonNull NonSwipeableViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.firstRadioButton = radioButton;
        this.secondRadioButton = radioButton2;
        this.thirdRadioButton = radioButton3;
        this.fourthRadioButton = radioButton4;
        this.fifthRadioButton = radioButton5;
        this.radioGroup = radioGroup;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutActivityFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The tree is built with no parent and is not attached, so the caller adds getRoot() to
        // its own hierarchy.
        return bind(inflater.inflate(R.layout.layout_activity_fragment_setting, null, false));
    }

    @NonNull
    public static LayoutActivityFragmentSettingBinding bind(@NonNull View rootView) {
        // Argument order must match the constructor, because several parameters share a type and a
        // swap would still compile. A missing id passes null, while a wrong view type throws
        // ClassCastException.
        return new LayoutActivityFragmentSettingBinding((RelativeLayout) rootView,
                (RadioButton) rootView.findViewById(R.id.radioButton),
                (RadioButton) rootView.findViewById(R.id.radioButton2),
                (RadioButton) rootView.findViewById(R.id.radioButton3),
                (RadioButton) rootView.findViewById(R.id.radioButton4),
                (RadioButton) rootView.findViewById(R.id.radioButton5),
                (RadioGroup) rootView.findViewById(R.id.radioGroup),
                (RelativeLayout) rootView.findViewById(R.id.rlContent),
                LayoutTitleBarCommonBinding.bind(rootView.findViewById(R.id.titleBar)),
                (NonSwipeableViewPager) rootView.findViewById(R.id.viewPager));
    }
}
