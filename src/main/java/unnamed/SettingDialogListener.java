/*
 * Dialog listener for EPGSingleChannelActivity: confirming finishes the activity and opens the
 * settings screen through SettingFragmentActivity.start, while cancelling does nothing.
 */
package unnamed;

import android.media.ViviTV.activity.EPGSingleChannelActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.dialog.CommonDialog;

public class SettingDialogListener implements CommonDialog.DialogActionListener {
    public final EPGSingleChannelActivity activity;

    public SettingDialogListener(EPGSingleChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // The activity still serves as the context for start afterwards, since finish only
        // schedules its closing.
        activity.finish();
        SettingFragmentActivity.start(activity);
    }
}
