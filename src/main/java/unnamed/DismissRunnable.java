/*
 * Runnable whose run call dismisses the ChannelPopupWindow it was built with.
 */
package unnamed;

public class DismissRunnable implements Runnable {

    public final ChannelPopupWindow dialog;

    public DismissRunnable(ChannelPopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
