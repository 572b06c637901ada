/*
 * Dismisses the LoadingDialogHolder's dialog if it is showing, after first removing any pending
 * messages with code 1 from the holder's handler. Any exception thrown along the way is swallowed.
 */
package unnamed;

import android.app.AlertDialog;

public final class DialogDismissTask implements Runnable {
    public final LoadingDialogHolder dialogHolder;

    @Override
    public final void run() {
        LoadingDialogHolder holder = this.dialogHolder;
        AlertDialog dialog = holder.dialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                holder.handler.removeMessages(1);
                holder.dialog.dismiss();
            } catch (Exception e) {
            }
        }

    }

    public DialogDismissTask(LoadingDialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }
}
