package unnamed;

import java.util.TimerTask;

import cn.tordarel.adsplayer.activity.AdvertisingPlayActivity;

/**
 * Timer task for the next schedule's play time: moves the player on to the next material on the
 * UI thread.
 */
public class PlayNextTask extends TimerTask {

    public final AdvertisingPlayActivity activity;

    public PlayNextTask(AdvertisingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity.playNextRunnable);
    }
}
