package unnamed;

import android.content.DialogInterface;

/**
 * When the channel popup's password dialog is cancelled, the popup's hide timer runs again.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ChannelPopupWindow popup;

    public DialogCancelListener(ChannelPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        popup.scheduleHide();
    }
}
