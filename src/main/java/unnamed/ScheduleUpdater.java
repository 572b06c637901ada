/*
 * Writes the activity's next scheduled time plus a localized label into its no-schedule view. The
 * fields are read at run time, so it shows the value current then, and because it touches a view
 * it must run on the UI thread.
 */
package unnamed;

import cn.tordarel.adsplayer.R;
import cn.tordarel.adsplayer.activity.AdvertisingPlayActivity;

/**
 * 更新下一个广告时间显示类
 */
public class ScheduleUpdater implements Runnable {

    public final AdvertisingPlayActivity activity;

    @Override
    public void run() {
        this.activity.advNoScheduleView.setNextSchedule(this.activity.nextScheduleTime + " " + this.activity.getString(R.string.ad_play_next_schedule));
    }

    public ScheduleUpdater(AdvertisingPlayActivity activity) {
        this.activity = activity;
    }

}
