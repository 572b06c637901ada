package android.media.ViviTV.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.HttpHelper;
import unnamed.ServerConfig;
import unnamed.UpdateChecker2;

/**
 * Runs one background command per start, named by the "imsg" extra: "updateapk" checks for a new
 * version of the app, "updatelive" reloads the live data and broadcasts the outcome,
 * "reportLivePlayLog" reports the live channel ("channelid") that started playing.
 */
public class TaskService extends IntentService {

    public TaskService() {
        super("TaskService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String command = intent == null ? null : intent.getStringExtra("imsg");
        if ("updateapk".equals(command)) {
            UpdateChecker2.checkForUpdate(this, false);
        } else if ("updatelive".equals(command)) {
            // 0 is the ready state of initLiveData; other codes go out with the failure.
            int code = AppHelper.updateLiveData(this);
            Intent result = new Intent(code == 0 ? "android.media.ViviTV.v1.liveupdate_ACION"
                    : "android.media.ViviTV.v1.LIVE_DATA_UPDATE_FAILED");
            result.putExtra("LiveUpdateErrorCode", code);
            sendBroadcast(result);
        } else if ("reportLivePlayLog".equals(command)) {
            List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
            params.add(new Pair<String, String>("channelid", String.valueOf(intent.getIntExtra("channelid", -1))));
            HttpHelper.postForm(ServerConfig.getMobileWebUrl() + "report/ReportLivePlayLog.aspx", params);
        }
    }
}
