package unnamed;

import cn.tordarel.adsplayer.activity.AdvertisingPlayActivity;

/**
 * Looks for the schedule to play in the stored schedules again, after an update from the server
 * and at each full hour. Posted to the activity's handler, so it runs on the UI thread.
 */
public class ScheduleRefreshTask implements Runnable {

    public final AdvertisingPlayActivity activity;

    public ScheduleRefreshTask(AdvertisingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdvertisingPlayActivity.findValidSchedule(activity, this, true);
    }
}
