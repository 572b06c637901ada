package unnamed;

import java.util.TimerTask;

import cn.tordarel.adsplayer.activity.AdvertisingPlayActivity;

/**
 * Timer task for the next schedule's play time: looks for the schedule to play again, on the UI
 * thread, so the schedule starts when its time comes.
 */
public class PlayNextTask extends TimerTask {

    public final AdvertisingPlayActivity activity;

    public PlayNextTask(AdvertisingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new ScheduleRefreshTask(activity));
    }
}
