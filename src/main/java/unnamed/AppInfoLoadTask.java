/*
 * Fetches the full details of the app shown in AppDetailsActivity from the server's GetAppInfo
 * endpoint on a background thread, then shows them or closes the screen. doInBackground sends the
 * activity's current app id and parses the JSON body with Gson. Any failure is recorded in
 * errorCode, which onPostExecute reads afterwards on the main thread.
 */
package unnamed;

import android.media.ViviTV.R;
import android.media.ViviTV.activity.AppDetailsActivity;
import android.media.ViviTV.model.RecommendAppInfo;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AppInfoLoadTask extends AsyncTask<Void, Void, RecommendAppInfo> {
    public final AppDetailsActivity activity;
    /**
     * Stays 0 unless a failure is recorded: a failed response copies its code, and any exception
     * stores -1004.
     */
    public int errorCode = 0;

    public AppInfoLoadTask(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecommendAppInfo doInBackground(Void... params) {
        try {
            List<Pair<String, String>> paramsList = new ArrayList<>();
            paramsList.add(new Pair<>("appId", String.valueOf(this.activity.appInfo.getId())));
            HttpResult result = HttpHelper.getWithParams(ServerConfig.getMobileWebUrl() + "GetAppInfo", paramsList);
            if (!result.isSuccess()) {
                this.errorCode = result.code;
                return null;
            }

            return new Gson().fromJson(result.getData(), RecommendAppInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            this.errorCode = -1004;
            return null;
        }
    }

    @Override
    public void onPostExecute(RecommendAppInfo appInfo) {
        if (appInfo == null) {
            // A null result with errorCode still 0 (a successful response that parsed to null)
            // closes the screen without a toast; otherwise the code is appended to the message,
            // e.g. "...-1004".
            if (this.errorCode != 0) {
                Toast.makeText(this.activity, this.activity.getString(R.string.error_get_recommandapp) + this.errorCode, Toast.LENGTH_SHORT).show();
            }
            this.activity.finish();
            return;
        }
        // Replaces the activity's app info so that showAppInfo renders the fetched details.
        activity.appInfo = appInfo;
        activity.showAppInfo();
    }
}
