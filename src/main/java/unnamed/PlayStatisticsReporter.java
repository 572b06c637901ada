/*
 * Keeps the server informed of what is being played. updateStatus records the play id and status,
 * schedules a repeating StatusTimerTask at the configured online-report interval and arms a
 * two-minute timeout on a main-thread handler. reportPlay sends Type, PlayId, Status and DataId to
 * play_statistical on the network executor, but only when a token exists and timerFired is set,
 * and stores the returned DataId for the next report. One shared instance holds this state, and an
 * "end" status clears the DataId and stops the timer.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

/** Reports the play status to the server and keeps it alive on a timer. */
public class PlayStatisticsReporter {
    public static PlayStatisticsReporter instance;
    public String dataId = "";
    public int playId;
    public Timer reportTimer;
    /**
     * reportPlay sends nothing until this is true; only timeoutTask sets it, and nothing here
     * resets it.
     */
    public boolean timerFired = false;
    public String type;
    public String status;
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            timerFired = true;
            reportPlay();
        }
    };
    public Handler handler = new Handler(Looper.getMainLooper());

    public static PlayStatisticsReporter getInstance() {
        if (instance == null) {
            instance = new PlayStatisticsReporter();
        }
        return instance;
    }

    public void reportLive(int id, String state) {
        type = "live";
        updateStatus(id, state);
    }

    public final void updateStatus(int id, String state) {
        playId = id;
        status = state;
        // "end" reports at once and cancels the running timer.
        if ("end".equals(state)) {
            if (reportTimer != null) {
                reportTimer.cancel();
                reportTimer = null;
            }
            reportPlay();
            return;
        }
        if (reportTimer != null) {
            reportTimer.cancel();
            reportTimer = null;
        }
        handler.removeCallbacks(timeoutTask);
        // Each call restarts the 120000 ms (two-minute) timeout. If it is not removed by a
        // completed report first, timeoutTask sets timerFired and reports.
        handler.postDelayed(timeoutTask, 120000);
        // The config value counts minutes; for example, 5 gives 300000 ms between timer runs, with
        // the first run after one full interval.
        int reportOnlineInterval = 60000 * GlobalConfigHolder.getConfig().getReportOnlineInterval();
        reportTimer = new Timer();
        reportTimer.schedule(new StatusTimerTask(this), (long) reportOnlineInterval, (long) reportOnlineInterval);
    }

    public final void reportPlay() {
        if (!TextUtils.isEmpty(MainApp.getToken()) && timerFired) {
            new AsyncTask() {
                @Override
                public Object doInBackground(Object[] p1) {
                    String newDataId = "";
                    try {
                        String url = ServerConfig.getBaseUrl() + "play_statistical";
                        List arrayList = new ArrayList();
                        arrayList.add(new Pair("Type", type));
                        arrayList.add(new Pair("PlayId", String.valueOf(playId)));
                        arrayList.add(new Pair("Status", status));
                        arrayList.add(new Pair("DataId", dataId));
                        HttpResult result = HttpHelper.postForm(url, arrayList);
                        if (result.isSuccess()) {
                            // A failed request or a parse error returns an empty DataId, which
                            // onPostExecute then stores.
                            newDataId = String.valueOf(new JSONObject(result.getData()).getInt("DataId"));
                        }
                        return newDataId;
                    } catch (Exception unused) {
                        return newDataId;
                    }
                }

                @Override
                public void onPostExecute(Object p1) {
                    dataId = (String) p1;
                    if ("end".equals(status)) {
                        dataId = "";
                        if (reportTimer != null) {
                            reportTimer.cancel();
                            reportTimer = null;
                        }
                    }
                    handler.removeCallbacks(timeoutTask);
                }
            }.executeOnExecutor(MainApp.networkExecutor, new Void[0]);
        }
    }
}
