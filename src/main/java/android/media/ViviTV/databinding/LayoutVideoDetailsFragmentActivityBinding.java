/*
 * Holds the views of a video details screen: a RelativeLayout root, five tab RadioButtons, their
 * RadioGroup and a NonSwipeableViewPager for the content. The constructor stores these eight views
 * in final fields, and getRoot returns the root. Callers reach each tab and the pager through
 * these fields.
 */
package android.media.ViviTV.databinding;

import android.media.view.NonSwipeableViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutVideoDetailsFragmentActivityBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout rootLayout;
	/**
	 * Tab fields follow the constructor's order: tabRadio1 takes the first RadioButton argument,
	 * and so on through tabRadio5, which takes the fifth.
	 */
	@NonNull
	public final RadioButton tabRadio1;
	@NonNull
	public final RadioButton tabRadio2;
	@NonNull
	public final RadioButton tabRadio3;
	@NonNull
	public final RadioButton tabRadio4;
	@NonNull
	public final RadioButton tabRadio5;
	@NonNull
	public final RadioGroup tabRadioGroup;
	/**
	 * Takes the constructor's last argument, viewPager, the only value of the
	 * NonSwipeableViewPager type.
	 */
	@NonNull
	public final NonSwipeableViewPager contentViewPager;
	@NonNull
	@Override
	public View getRoot() {
		return this.rootLayout;
	}
	/**
	 * Takes ten arguments, and the first six must stay in the order root, then buttons one to
	 * five. They are all RadioButtons, so a swapped pair still compiles but binds the wrong tab.
	 */
	public LayoutVideoDetailsFragmentActivityBinding(
		@NonNull RelativeLayout rootView, 
		@NonNull RadioButton radioButton1LayoutVideoDetailsFragmentActivity, 
		@NonNull RadioButton radioButton2LayoutVideoDetailsFragmentActivity, 
		@NonNull RadioButton radioButton3LayoutVideoDetailsFragmentActivity, 
		@NonNull RadioButton radioButton4LayoutVideoDetailsFragmentActivity, 
		@NonNull RadioButton radioButton5LayoutVideoDetailsFragmentActivity, 
		@NonNull RadioGroup radioGroupLayoutVideoDetailsFragmentActivity, 
		@NonNull RelativeLayout rlMainTitleBarBlackStyle, 
		@NonNull LayoutTitleBarCommonBinding titleBar, 
		@NonNull NonSwipeableViewPager viewPager
	) {
		this.rootLayout = rootView;
		this.tabRadio1 = radioButton1LayoutVideoDetailsFragmentActivity;
		this.tabRadio2 = radioButton2LayoutVideoDetailsFragmentActivity;
		this.tabRadio3 = radioButton3LayoutVideoDetailsFragmentActivity;
		this.tabRadio4 = radioButton4LayoutVideoDetailsFragmentActivity;
		this.tabRadio5 = radioButton5LayoutVideoDetailsFragmentActivity;
		this.tabRadioGroup = radioGroupLayoutVideoDetailsFragmentActivity;
		this.contentViewPager = viewPager;
	}
}
