/*
 * Runnable that shows a bytes-per-second rate in the advertising player's speed view, and stamps
 * the current time into its clock view and its no-schedule view.
 */
package unnamed;

import android.widget.TextView;

import cn.tordarel.adsplayer.activity.AdvertisingPlayActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SpeedUpdateRunnable implements Runnable {

    public final double speed;
    public final SimpleDateFormat format;
    public final AdvertisingPlayActivity activity;

    public SpeedUpdateRunnable(AdvertisingPlayActivity advertisingPlayActivity, double bytesPerSecond, SimpleDateFormat simpleDateFormat) {
        this.activity = advertisingPlayActivity;
        this.speed = bytesPerSecond;
        this.format = simpleDateFormat;
    }

    @Override
    public void run() {
        TextView textView = activity.netSpeedView;
        double v = this.speed;
        String s;
        // 1,048,576 bytes/s (1024 x 1024) or more is shown as MB/s, otherwise as KB/s; for
        // example, 2,097,152 gives 2 MB/s and 512,000 gives 500 KB/s before formatting. The number
        // format is the activity's, while the times below use the SimpleDateFormat given here.
        if (v >= 1.048576E6d) {
            s = this.activity.format.format(v / 1.048576E6) + "MB/s";
        } else {
            s = this.activity.format.format(v / 1024.0d) + "KB/s";
        }
        textView.setText(s);
        // new Date() is taken twice, so the two views can differ if the clock moves on between the
        // calls.
        activity.curTimeView.setText(this.format.format(new Date()));
        activity.advNoScheduleView.setAdvDate(this.format.format(new Date()));
    }
}
