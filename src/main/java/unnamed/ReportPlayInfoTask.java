/*
 * Sends the current play state to the server's Schedule/reportPlayInfo endpoint through
 * HttpHelper.getWithParams on a background thread, and sets the result from the response's success
 * flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Date;

/**
 * Reports AppHelper.cacheManager (the material playing now) to the server. The result is TRUE on
 * success and null otherwise, never FALSE.
 */
public final class ReportPlayInfoTask extends AsyncTask<Void, Void, Boolean> {
    @Override
    public Boolean doInBackground(Void... voids) {
        Boolean result = null;
        try {
            ArrayList<Pair<String, String>> params = new ArrayList<>();
            ConfigStrings config = AppHelper.cacheManager;
            params.add(new Pair<>("materialsId", config.name));
            params.add(new Pair<>("materialName", config.url));
            // Null title and description are sent as empty strings; name, url and imageUrl are
            // passed as they are.
            params.add(new Pair<>("scheduleId", config.title != null ? config.title : ""));
            params.add(new Pair<>("scheduleName", config.description != null ? config.description : ""));
            params.add(new Pair<>("programId", config.imageUrl));
            // logTime is in whole seconds: milliseconds divided by 1000, e.g. 12345 ms becomes
            // "12".
            params.add(new Pair<>("logTime", String.valueOf(new Date().getTime() / 1000)));
            if (HttpHelper.getWithParams(
                    ServerConfig.getMobileWebUrl() + "Schedule/reportPlayInfo", params).isSuccess()) {
                result = Boolean.TRUE;
            }
        } catch (Exception e) {
            // Any exception, including a null AppHelper.cacheManager, leaves the result null.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onPostExecute(final Boolean result) {
        super.onPostExecute(result);
    }
}
