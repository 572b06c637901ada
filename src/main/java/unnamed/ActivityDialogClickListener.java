/*
 * Reacts to a custom dialog button press by running the owning activity's dialog action,
 * dismissing that activity's dialog and then cancelling its countdown timer.
 */
package unnamed;

import android.media.ViviTV.activity.BaseActivity;
import android.os.CountDownTimer;
import android.view.View;

public class ActivityDialogClickListener implements CustomDialog.OnButtonClickListener {
    public final BaseActivity activity;

    @Override
    public void onAction(CustomDialog customDialog, View view) {
        this.activity.onDialogAction();
        this.activity.dialog.dismiss();
        CountDownTimer countDownTimer = this.activity.countDownTimer;
        // The activity's timer may be unset, so cancelling is skipped when it is null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public ActivityDialogClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
