package unnamed;

import android.content.DialogInterface;

/**
 * While the channel popup's password dialog shows, the popup does not hide itself.
 */
public class ShowDialogListener implements DialogInterface.OnShowListener {
    public final ChannelPopupWindow popup;

    public ShowDialogListener(ChannelPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        popup.cancelHide();
    }
}
