/*
 * Fetches the playback URLs of one EPG channel off the main thread and parses them into a
 * PlaybackUrlResult grouped by day, while the activity shows a loading dialog. Back on the main
 * thread, a zero code stores the result on the activity and either hands the days to an
 * EpgLoadTask or, when there are none, shows secondTextView. Any other code, or a failed request,
 * shows a toast.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.EPGSingleChannelActivity;
import android.media.ViviTV.model.PlaybackUrlResult;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class EpgPlaybackUrlTask extends AsyncTask<Void, Void, PlaybackUrlResult> {

    public final EPGSingleChannelActivity activity;

    public EpgPlaybackUrlTask(EPGSingleChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        activity.showLoadingDialog();
        // setCancelable(false) keeps the user from dismissing the dialog until onPostExecute does.
        activity.loadingDialog.setCancelable(false);
    }

    @Override
    public PlaybackUrlResult doInBackground(Void... voids) {
        PlaybackUrlResult result = null;
        try {
            HttpResult httpResult = HttpHelper.getTextWithUrl(activity.playbackRequestUrl, false, false);
            // Expected shape is {"code": int, "message": string, "data": {date: {"urls": {name:
            // url}}}}; any missing key or wrong type throws, and the catch makes the whole result
            // null.
            JSONObject json = new JSONObject(httpResult.getRawBody());
            result = new PlaybackUrlResult();
            result.setOriginalJson(json);
            result.setCode(json.getInt("code"));
            result.setMessage(json.getString("message"));

            List<PlaybackUrlResult.PlaybackUrlSingleDay> allDayList = new ArrayList<>();
            // "data" is required even for a non-zero code, so an error reply without it ends as
            // null and is reported as -1001 instead of with its own message.
            JSONObject dataJson = json.getJSONObject("data");
            for (Iterator<String> it = dataJson.keys(); it.hasNext(); ) {
                String currentDate = it.next();
                JSONObject singleDayJson = dataJson.getJSONObject(currentDate);
                List<PlaybackUrlResult.PlaybackUrl> playbackUrlList = new ArrayList<>();
                JSONObject urlsJson = singleDayJson.getJSONObject("urls");

                for (Iterator<String> it2 = urlsJson.keys(); it2.hasNext(); ) {
                    String s = it2.next();
                    String url = urlsJson.getString(s);
                    PlaybackUrlResult.PlaybackUrl playbackUrl = new PlaybackUrlResult.PlaybackUrl(s, url);
                    playbackUrlList.add(playbackUrl);
                }
                PlaybackUrlResult.PlaybackUrlSingleDay singleDay = new PlaybackUrlResult.PlaybackUrlSingleDay();
                singleDay.setDate(currentDate);
                singleDay.setPlaybackUrlList(playbackUrlList);
                allDayList.add(singleDay);
            }
            result.setDataListAllDay(allDayList);
            result.sort();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public void onPostExecute(PlaybackUrlResult playbackUrlResult) {
        String errorMessage;
        // Dismissed first on every path, including a null result.
        activity.dismissLoadingDialog();
        if (playbackUrlResult != null) {
            if (playbackUrlResult.getCode() == 0) {
                List<PlaybackUrlResult.PlaybackUrlSingleDay> dataListAllDay;
                if (playbackUrlResult.getCode() == 0
                        && (dataListAllDay = playbackUrlResult.getDataListAllDay()) != null
                        && !dataListAllDay.isEmpty()) {
                    // Runs on the app's shared executor instead of AsyncTask's default serial one.
                    new EpgLoadTask(activity, dataListAllDay).executeOnExecutor(MainApp.taskExecutor, new Void[0]);
                } else {
                    activity.binding.secondTextView.setVisibility(View.VISIBLE);
                }
                int code = playbackUrlResult.getCode();
                switch (code) {
                    case 0:
                        // Success stores the result for the activity and returns before the toast
                        // below.
                        activity.playbackUrlResult = playbackUrlResult;
                        activity.dismissLoadingDialog();
                        return;
                    default:
                        activity.dismissLoadingDialog();
                        if (playbackUrlResult.getMessage() == null) {
                            errorMessage = activity.getString(R.string.req_failed) + ", " + code;
                        } else {
                            errorMessage = playbackUrlResult.getMessage();
                        }
                }

            } else if (playbackUrlResult.getMessage() == null) {
                // A code of 3 with no message shows the req_failed text followed by ", 3".
                errorMessage = activity.getString(R.string.req_failed) + ", " + playbackUrlResult.getCode();
            } else {
                errorMessage = playbackUrlResult.getMessage();
            }
        } else {
            // -1001 covers both a failed request and an unparsable body, since both arrive here as
            // null.
            errorMessage = activity.getString(R.string.req_failed) + ", -1001";
        }

        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
