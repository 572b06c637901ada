/*
 * Handles a password dialog button. The dialog is cancelled, and the typed text is compared with
 * the hotel password from the app's config, or with a default password when no config is loaded. A
 * match opens the stored item through the fragment. A missing input view, empty text or a mismatch
 * shows a short toast instead.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.fragmens.BaseHomeItemFragment;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.HotelConfigInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

public final class HotelPasswordCheckListener implements CustomDialog.OnButtonClickListener {
	public final BaseHomeItemFragment fragment;
	public final String itemKey;
	public final View anchorView;
	public final HomeItemInfo itemInfo;
	public final RecyclerView.ViewHolder viewHolder;
	
	public HotelPasswordCheckListener(BaseHomeItemFragment fragment, String s, View view, HomeItemInfo itemInfo, RecyclerView.ViewHolder vh) {
		this.fragment = fragment;
		itemKey = s;
		anchorView = view;
		this.itemInfo = itemInfo;
		viewHolder = vh;
	}

	@Override
	public final void onAction(CustomDialog customdialog, View button) {
		BaseHomeItemFragment fragment = this.fragment;
		String itemKey = this.itemKey;
		View anchorView = this.anchorView;
		HomeItemInfo itemInfo = this.itemInfo;
		RecyclerView.ViewHolder vh = this.viewHolder;
        // Cancelled first, so the dialog closes on both success and failure; its input view is
        // still read afterwards.
        customdialog.cancel();
        CustomDialog dialog = customdialog;
        EditText input = dialog.getInputView();
        String value = input != null ? input.getText().toString() : "";
        if (input != null && !TextUtils.isEmpty(value)) {
            final HotelConfigInfo configInfo = MainApp.instance.hotelConfig;
        	// A null config falls back to the default password; with a config, only the config's
        	// password is accepted.
        	final boolean match = configInfo == null ?  value.equals(MainApp.defaultHotelPassword) : value.equals(configInfo.getHotelConfigPwd());
            if (match) {
                fragment.openItem(itemKey, anchorView, itemInfo, vh);
                return;
            }
        }
        Toast.makeText(fragment.getActivity(), fragment.getString(2131821020),
            Toast.LENGTH_SHORT).show();
	}
}
