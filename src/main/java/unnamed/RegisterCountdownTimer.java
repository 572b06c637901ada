package unnamed;

import android.media.ViviTV.activity.RegisterActivity;
import android.os.CountDownTimer;

public class RegisterCountdownTimer extends CountDownTimer {

    public final RegisterActivity activity;

    /**
     * @param activity          The activity whose button shows the countdown.
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public RegisterCountdownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button stays unclickable for the whole countdown; only onFinish makes it clickable
        // again.
        activity.binding.button.setClickable(false);
        // Integer division shows whole seconds left, truncated: 4999 ms remaining displays as 4.
        activity.binding.button.setText(String.format(activity.getString(2131821285),
            millisUntilFinished/1000));
    }

    @Override
    public void onFinish() {
        // Restores the idle label before re-enabling the button.
        activity.binding.button.setText(activity.getString(2131820894));
        activity.binding.button.setClickable(true);
    }
}
