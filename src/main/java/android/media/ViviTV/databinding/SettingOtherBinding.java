package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the other-settings screen; the root is a ScrollView, so getRoot returns that.
 */
public final class SettingOtherBinding implements ViewBinding {
	@NonNull
	public final ScrollView rootScrollView;
	@NonNull
	public final ImageView arrowIcon1;
	@NonNull
	public final ImageView arrowIcon2;
	@NonNull
	public final ImageView icon1;
	@NonNull
	public final ImageView icon2;
	@NonNull
	public final ImageView icon3;
	@NonNull
	public final ImageView switchIcon;
	@NonNull
	public final LinearLayout itemLayout1;
	@NonNull
	public final LinearLayout itemLayout2;
	@NonNull
	public final LinearLayout itemLayout3;
	@NonNull
	public final RelativeLayout switchLayout;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView valueText;
	@NonNull
	@Override
	public View getRoot() {
		return this.rootScrollView;
	}
	/**
	 * Arguments are positional. titleText is fifth, between icon1 and itemLayout1, and valueText
	 * follows icon3. Misordering the same-typed ImageViews or TextViews compiles but binds the
	 * wrong views.
	 */
	public SettingOtherBinding(
		@NonNull ScrollView rootView, 
		@NonNull ImageView imgRightSettingOther1, 
		@NonNull ImageView imgRightSettingOther2, 
		@NonNull ImageView imgSettingOther1, 
		@NonNull TextView titleSettingOther, 
		@NonNull LinearLayout itemLayout1SettingOther, 
		@NonNull LinearLayout itemLayout2SettingOther, 
		@NonNull LinearLayout itemLayout3SettingOther, 
		@NonNull ImageView imgSettingOther2, 
		@NonNull ImageView imgSettingOther3, 
		@NonNull TextView tvLanguageSettingOther, 
		@NonNull RelativeLayout rlSettingOtherSwitch, 
		@NonNull ImageView imgSettingOtherSwitch, 
		@NonNull TextView textView
	) {
		this.rootScrollView = rootView;
		this.arrowIcon1 = imgRightSettingOther1;
		this.arrowIcon2 = imgRightSettingOther2;
		this.icon1 = imgSettingOther1;
		this.titleText = titleSettingOther;
		this.itemLayout1 = itemLayout1SettingOther;
		this.itemLayout2 = itemLayout2SettingOther;
		this.itemLayout3 = itemLayout3SettingOther;
		this.icon2 = imgSettingOther2;
		this.icon3 = imgSettingOther3;
		this.valueText = tvLanguageSettingOther;
		this.switchLayout = rlSettingOtherSwitch;
		this.switchIcon = imgSettingOtherSwitch;
	}
}
