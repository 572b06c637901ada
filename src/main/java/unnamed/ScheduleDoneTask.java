package unnamed;

import cn.tordarel.adsplayer.activity.AdvertisingPlayActivity;

/**
 * Ends a schedule search: closes the loading dialog if it is still showing. Run on the UI thread.
 */
public class ScheduleDoneTask implements Runnable {

    public final AdvertisingPlayActivity activity;

    public ScheduleDoneTask(AdvertisingPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
