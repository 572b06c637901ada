/*
 * Dialog button callback that applies the stored server address to the settings activity and then
 * cancels the dialog.
 */
package unnamed;

import android.media.ViviTV.activity.ServerAddressSettingActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class ServerAddressConfirmListener implements MaterialDialog.SingleButtonCallback {
	public final ServerAddressSettingActivity activity;
	public final String serverAddress;
	
	
	@Override
	public final void onClick(MaterialDialog materialdialog, DialogAction dialogaction) {
		// The pressed action is not checked, so any button this is attached to applies the
		// address.
		activity.applyServerAddress(serverAddress);
        materialdialog.cancel();
	}
	
	public ServerAddressConfirmListener(ServerAddressSettingActivity activity, String s) {
		this.activity = activity;
		serverAddress = s;
	}
}
