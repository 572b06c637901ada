/*
 * Fetches the global ad configuration for the stored area and, on the main thread, reschedules the
 * next refresh and replaces the running subtitle ad scheduler. The background step posts a form to
 * the ad/global_ad endpoint and parses a successful JSON body into a GlobalAdInfo. Unless the task
 * was cancelled, onPostExecute re-arms the activity's refresh message and stops any previous
 * scheduler. It starts a new scheduler only when subtitle ads are present.
 */
package unnamed;

import android.media.ViviTV.activity.BaseActivity;
import android.media.ViviTV.model.GlobalAdInfo;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GlobalAdLoadTask extends AsyncTask<Void, Void, GlobalAdInfo>
{
    public final AdManager owner;

    public GlobalAdLoadTask(AdManager owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public GlobalAdInfo doInBackground(Void... voids)
    {
        // Checking before the request means a task cancelled before it starts makes no network
        // call.
        if (isCancelled())
            return null;
        GlobalAdInfo result = null;
        try
        {
            String squareId = ConfigStore.getPreference(owner.context,
                    "area");
            List<Pair<String, String>> input = new ArrayList<Pair<String, String>>();
            input.add(new Pair<String, String>("version",
                    "android"));
            input.add(new Pair<String, String>("area", squareId));
            input.add(new Pair<String, String>("type", "global"));
            input.add(new Pair<String, String>("name", "global"));
            HttpResult res = HttpHelper.postForm(
                    ServerConfig.getMobileWebUrl() + "ad/global_ad", input);
            if (res.isSuccess())
            {
                String responseStr = res.getData();
                JSONObject json = new JSONObject(responseStr);
                GlobalAdInfo globalAdInfo = new GlobalAdInfo();
                globalAdInfo.assignFromJSON(json);
                result = globalAdInfo;
            }
        }
        catch (Exception ignored)
        {
        }
        // Network, HTTP-status and JSON errors are swallowed above, so any failure returns null.
        return result;
    }

    @Override
    public void onPostExecute(GlobalAdInfo result)
    {
        // A cancelled task leaves both the refresh message and the current ad window as they are.
        if (isCancelled())
        {
            return;
        }

        // owner.listener must be a BaseActivity.GlobalAdCallback; any other type makes this cast
        // throw ClassCastException.
        BaseActivity activity = ((BaseActivity.GlobalAdCallback) owner.listener).activity;
        // A pending refresh is removed first so at most one stays queued. The next refresh is then
        // set 1800000 ms (30 minutes) ahead, even when this fetch failed.
        if (activity.handler.hasMessages(activity.adRefreshWhat))
            activity.handler.removeMessages(activity.adRefreshWhat);
        Message message = activity.handler
                .obtainMessage(activity.adRefreshWhat);
        activity.handler.sendMessageDelayed(message, 1800000);

        // The old scheduler is stopped and cleared before any replacement is built, so a null or
        // ad-free result ends subtitle ads.
        if (owner.adWindow != null)
        {
            owner.adWindow.stop();
            owner.adWindow = null;
        }
        if (result != null && result.hasSubtitleAd())
        {
            // The scheduler gets its own new list holding the subtitle ads.
            List<MediaItemInfo> adItemList = new ArrayList<MediaItemInfo>();
            adItemList.addAll(result.getSubtitleAdList());
            owner.adWindow = new SubtitleAdScheduler(adItemList,
                    new SubtitleAdListener(owner));
            owner.adWindow.restartTimer();
        }
    }
}
