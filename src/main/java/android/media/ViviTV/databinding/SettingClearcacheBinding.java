package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the clear-cache settings panel under a LinearLayout root.
 */
public final class SettingClearcacheBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final Button button1;
	@NonNull
	public final Button button2;
	@NonNull
	public final Button button3;
	@NonNull
	public final Button button4;
	@NonNull
	public final Button cancelButton;
	@NonNull
	public final Button clearButton;
	@NonNull
	public final Button confirmButton;
	@NonNull
	public final RelativeLayout infoLayout;
	@NonNull
	public final TextView infoText1;
	@NonNull
	public final TextView infoText2;
	@NonNull
	public final TextView hintText;
	@NonNull
	public final TextView sizeText;
	@NonNull
	public final TextView titleText;
	@NonNull
	@Override
	public View getRoot() {
		return this.rootLayout;
	}
	/**
	 * Arguments are positional and do not follow field order: infoText1 comes before button1, and
	 * hintText comes before infoLayout. Many arguments share type Button or TextView, so a
	 * misordered call still compiles and binds the wrong views.
	 */
	public SettingClearcacheBinding(
		@NonNull LinearLayout rootView, 
		@NonNull TextView tvInfo1SettingClearcache, 
		@NonNull Button btn1SettingClearcache, 
		@NonNull TextView tvInfo2SettingClearcache, 
		@NonNull Button btn2SettingClearcache, 
		@NonNull Button btn3SettingClearcache, 
		@NonNull Button btn4SettingClearcache, 
		@NonNull Button btnCancelSettingClearcache, 
		@NonNull Button btnClearSettingClearcache, 
		@NonNull Button btnConfirmSettingClearcache, 
		@NonNull TextView tvSettingClearcacheHint, 
		@NonNull RelativeLayout llInfoSettingClearcache, 
		@NonNull TextView tvSettingClearcacheSize, 
		@NonNull TextView tvSettingClearcacheTitle, 
		@NonNull TextView textView
	) {
		this.rootLayout = rootView;
		this.infoText1 = tvInfo1SettingClearcache;
		this.button1 = btn1SettingClearcache;
		this.infoText2 = tvInfo2SettingClearcache;
		this.button2 = btn2SettingClearcache;
		this.button3 = btn3SettingClearcache;
		this.button4 = btn4SettingClearcache;
		this.cancelButton = btnCancelSettingClearcache;
		this.clearButton = btnClearSettingClearcache;
		this.confirmButton = btnConfirmSettingClearcache;
		this.hintText = tvSettingClearcacheHint;
		this.infoLayout = llInfoSettingClearcache;
		this.sizeText = tvSettingClearcacheSize;
		this.titleText = tvSettingClearcacheTitle;
	}
}
