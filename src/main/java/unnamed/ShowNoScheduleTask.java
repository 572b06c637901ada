package unnamed;

import android.view.View;

import cn.tordarel.adsplayer.activity.AdvertisingPlayActivity;

/**
 * Shows the no-schedule view when no stored schedule has a next play time. Run on the UI thread.
 */
public class ShowNoScheduleTask implements Runnable {

    public final AdvertisingPlayActivity activity;

    public ShowNoScheduleTask(AdvertisingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.advNoScheduleView.setVisibility(View.VISIBLE);
    }
}
