/*
 * Dialog button listener that passes the dialog to the handler's onPositive, and does nothing when
 * the handler is null.
 */
package unnamed;

import android.view.View;

public final class NullSafeClickListener implements CustomDialog.OnButtonClickListener {
    public final DialogActionHandler listener;

    public NullSafeClickListener(DialogActionHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onAction(CustomDialog customDialog, View view) {
        if (listener == null) {
            return;
        }
        listener.onPositive(customDialog);
    }
}
