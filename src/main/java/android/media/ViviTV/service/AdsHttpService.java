package android.media.ViviTV.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutionException;

import unnamed.PlayScheduleTask;
import unnamed.ReportDeviceInfoTask;
import unnamed.ReportPlayInfoTask;
import unnamed.ServiceHolder;

/**
 * Network side of the ad player. Each start carries one action: update the play schedule from the
 * server, report the device state or report the current play. Results reach AdvertisingPlayActivity
 * as cn.tordarel.adsplayer.network.ACTION_* broadcasts. A start without an action only creates the
 * service, which fills the static holder.
 */
public class AdsHttpService extends IntentService {

    public static final String ACTION_UPDATE_PLAY_SCHEDULE = "cn.tordarel.adsplayer.network.UPDATE_PLAY_SCHEDULE";
    public static final String ACTION_REPORT_DEVICE_INFO = "cn.tordarel.adsplayer.network.REPORT_DEVICE_INFO";
    public static final String ACTION_REPORT_PLAY_INFO = "cn.tordarel.adsplayer.network.REPORT_PLAY_INFO";
    public static final String ACTION_REPORT_PLAY_LOG = "cn.tordarel.adsplayer.network.ACTION_REPORT_PLAY_LOG";

    /**
     * Made with the class, so Pre_launcher can hand it on before the service is created; the
     * service is set in onCreate and kept after the service stops.
     */
    public static ServiceHolder holder = new ServiceHolder();

    public AdsHttpService() {
        super("AdsHttpService");
    }

    /**
     * Starts this service with the given action. It needs no running instance.
     */
    public static void startWithAction(Context context, String action) {
        Intent intent = new Intent(context, AdsHttpService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        holder.service = this;
    }

    /**
     * Runs on the service's worker thread, one start at a time.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_UPDATE_PLAY_SCHEDULE.equals(action)) {
            // The task broadcasts ACTION_SCHEDULE_UPDATE_SUCCEED once the schedules are stored, or
            // ACTION_SCHEDULE_UPDATE_ERROR.
            new PlayScheduleTask(getApplicationContext()).execute();
        } else if (ACTION_REPORT_DEVICE_INFO.equals(action)) {
            new ReportDeviceInfoTask(this).execute();
        } else if (ACTION_REPORT_PLAY_INFO.equals(action)) {
            reportPlayInfo();
        }
    }

    /**
     * Reports the material playing now (ReportPlayInfoTask) and tells the activity's log how it
     * went.
     */
    public void reportPlayInfo() {
        Boolean result = null;
        try {
            result = new ReportPlayInfoTask().execute().get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(ACTION_REPORT_PLAY_LOG);
        intent.putExtra(ACTION_REPORT_PLAY_LOG, result != null ? "report play info success" : "report play info fail");
        sendBroadcast(intent);
    }
}
