/*
 * Countdown timer bound to an AdvertisingPlayActivity that hides the activity's network-state view
 * when the countdown runs out; the per-tick callback does nothing.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import cn.tordarel.adsplayer.activity.AdvertisingPlayActivity;

public class AdHideTimer extends CountDownTimer {
    public final AdvertisingPlayActivity activity;

    public AdHideTimer(AdvertisingPlayActivity activity, long time, long interval) {
        super(time, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        activity.netStateView.setVisibility(View.INVISIBLE);
    }
}
