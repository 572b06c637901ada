/*
 * Builds a binding for a shared title bar from an already inflated view. The static bind method
 * looks up five child views by id in a fixed order. If all five are found, it passes them with the
 * root to the constructor, which keeps the root, the appLine view and the back button. The first
 * lookup that finds nothing ends the search and raises a NullPointerException naming that id.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutTitleBarCommonBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final View appLine;
	@NonNull
	public final Button btnBack;
	@NonNull
	@Override
	public View getRoot() {
		return this.rootLayout;
	}
	public LayoutTitleBarCommonBinding(
		@NonNull RelativeLayout rootView, 
		@NonNull View appLine, 
		@NonNull Button btnBackLayoutTitleBarCommon, 
		@NonNull LinearLayout llTitleBarRightWrapper, 
		@NonNull RelativeLayout rlMainTitleBarCommon, 
		@NonNull TextView tvTitle
	) {
		this.rootLayout = rootView;
		this.appLine = appLine;
		this.btnBack = btnBackLayoutTitleBarCommon;
	}
	/**
	 * Each lookup runs only after the previous one succeeds. For example, if appLine is found but
	 * btnBackLayoutTitleBarCommon is not, the message reads "Missing required view with ID:
	 * btnBackLayoutTitleBarCommon" and the later three ids are never searched.
	 */
	@NonNull
	public static LayoutTitleBarCommonBinding bind(@NonNull View contentViewIdView) {
		String missingIdName;
		View appLine = contentViewIdView.findViewById(R.id.appLine);
		if (appLine != null) {
			Button btnBackLayoutTitleBarCommon = contentViewIdView.findViewById(R.id.btnBackLayoutTitleBarCommon);
			if (btnBackLayoutTitleBarCommon != null) {
				LinearLayout llTitleBarRightWrapper = contentViewIdView.findViewById(R.id.llTitleBarRightWrapper);
				if (llTitleBarRightWrapper != null) {
					RelativeLayout rlMainTitleBarCommon = contentViewIdView.findViewById(R.id.rlMainTitleBarCommon);
					if (rlMainTitleBarCommon != null) {
						TextView tvTitle = contentViewIdView.findViewById(R.id.tvTitle);
						if (tvTitle != null) {
							// The given view itself becomes the root, so it must be a
							// RelativeLayout, or this cast throws ClassCastException even though
							// all five children exist.
							return new LayoutTitleBarCommonBinding(
								(RelativeLayout)contentViewIdView, 
								appLine, 
								btnBackLayoutTitleBarCommon, 
								llTitleBarRightWrapper, 
								rlMainTitleBarCommon, 
								tvTitle
							);
						} else {
							missingIdName = "tvTitle";
						}
					} else {
						missingIdName = "rlMainTitleBarCommon";
					}
				} else {
					missingIdName = "llTitleBarRightWrapper";
				}
			} else {
				missingIdName = "btnBackLayoutTitleBarCommon";
			}
		} else {
			missingIdName = "appLine";
		}
		// Only one exception is thrown, so a layout lacking several ids reports just the first
		// missing one in lookup order.
		throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
	}
}
