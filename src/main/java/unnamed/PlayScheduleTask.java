package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the device's play schedules from the server (HTTP Schedule/getPlaySchedule). Schedules
 * that arrive are handed to BroadcastHost, which stores them and then broadcasts
 * ACTION_SCHEDULE_UPDATE_SUCCEED; a failed fetch broadcasts ACTION_SCHEDULE_UPDATE_ERROR.
 */
public class PlayScheduleTask extends AsyncTask<Void, Void, List<AdScheduleInfo>> {

    public final Context context;

    public PlayScheduleTask(Context context) {
        this.context = context;
    }

    /**
     * Null when the request fails or its data is not a list of schedules; an empty list is a
     * success with nothing scheduled.
     */
    @Override
    protected List<AdScheduleInfo> doInBackground(Void... voids) {
        try {
            HttpResult httpResult = HttpHelper.getWithParams(
                    ServerConfig.getMobileWebUrl() + "Schedule/getPlaySchedule", new ArrayList<Pair<String, String>>());
            if (httpResult.isSuccess()) {
                return JsonUtils.parseArray(httpResult.getData(), AdScheduleInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<AdScheduleInfo> schedules) {
        if (schedules != null) {
            new BroadcastHost(this, schedules).execute();
        } else {
            Intent intent = new Intent();
            intent.setAction("cn.tordarel.adsplayer.network.ACTION_SCHEDULE_UPDATE_ERROR");
            context.sendBroadcast(intent);
        }
    }
}
