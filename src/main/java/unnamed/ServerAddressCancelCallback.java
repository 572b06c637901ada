package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback that keeps the server address unchanged and cancels the dialog.
 */
public final class ServerAddressCancelCallback implements MaterialDialog.SingleButtonCallback {
    public static final ServerAddressCancelCallback INSTANCE = new ServerAddressCancelCallback();

    @Override
    public final void onClick(MaterialDialog materialdialog, DialogAction dialogaction) {
        materialdialog.cancel();
    }
}
