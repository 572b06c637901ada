/*
 * Counts down on the seat reservation screen, writing the remaining time to its text view on each
 * tick, and finishes the activity at zero.
 */
package unnamed;

import android.media.ViviTV.activity.SeatReservationActivity;
import android.os.CountDownTimer;

public class SeatCountdownTimer extends CountDownTimer {

    public final SeatReservationActivity activity;

    public SeatCountdownTimer(SeatReservationActivity activity, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Leading zero units are dropped. 3725000 ms is 3725 s, shown as "01:02:05"; 125000 ms
        // shows "02:05"; 9000 ms shows "09".
        long seconds = millisUntilFinished/1000;

        long secs = seconds % 60;
        long mins = seconds / 60 % 60;
        long hours = seconds / 3600;

        String strCountdown = String.format("%02d:%02d:%02d", hours,mins,secs);

        if( hours == 0){

            if(mins == 0){
                strCountdown = String.format("%02d", secs);
            }else{
                strCountdown = String.format("%02d:%02d", mins,secs);
            }

        }


        activity.binding.textView.setText(strCountdown);
    }

}
