package unnamed;

import android.content.DialogInterface;

/**
 * Cancel listener of the switch-account dialog: cancelling it (back, or a touch outside) only
 * closes it; the account stays.
 */
public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
