package unnamed;

import android.view.View;

/**
 * The negative button of a CustomDialog: hands the click to the handler's onNegative. A null
 * handler is skipped.
 */
public final class NegativeClickListener implements CustomDialog.OnButtonClickListener {
    public final DialogActionHandler callback;

    public NegativeClickListener(DialogActionHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(CustomDialog dialog, View view) {
        if (callback != null) {
            callback.onNegative(dialog);
        }
    }
}
