package unnamed;

import android.view.View;

/**
 * The positive button of a CustomDialog: hands the click to the handler's onPositive. A null
 * handler is skipped.
 */
public final class PositiveClickListener implements CustomDialog.OnButtonClickListener {
    public final DialogActionHandler callback;

    public PositiveClickListener(DialogActionHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(CustomDialog dialog, View view) {
        if (callback != null) {
            callback.onPositive(dialog);
        }
    }
}
