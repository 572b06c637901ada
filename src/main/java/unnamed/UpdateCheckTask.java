package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.SettingAboutUsFragment;
import android.os.AsyncTask;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The about page's background update check: asks the server for a newer package (get_app_update,
 * which answers code 0 with the package info only when it is newer than the sent ver) and shows
 * the outcome in the update text: the not-latest text with the package's instruction, the latest
 * text for code 1 (no update), or the request error with its code.
 */
public class UpdateCheckTask extends AsyncTask<Void, Void, HttpResult> {
    public final SettingAboutUsFragment fragment;

    public UpdateCheckTask(SettingAboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public HttpResult doInBackground(Void... voids) {
        return HttpHelper.get(ServerConfig.getMobileWebUrl() + "get_app_update");
    }

    @Override
    public void onPostExecute(HttpResult result) {
        // The page may be gone by the time the answer arrives.
        if (!fragment.isAdded() || fragment.binding == null) {
            return;
        }
        if (result.isSuccess()) {
            String instruction = "";
            try {
                instruction = new JSONObject(result.getData()).optString("instruction");
            } catch (Exception e) {
                e.printStackTrace();
            }
            MainApp.isLatestVersion = false;
            String text = fragment.getString(R.string.fragment_about_us_update_not_latast);
            fragment.binding.tvUpdateInfo.setText(TextUtils.isEmpty(instruction) ? text : text + "\n" + instruction);
        } else if (result.code == 1) {
            MainApp.isLatestVersion = true;
            fragment.binding.tvUpdateInfo.setText(R.string.fragment_about_us_update_is_latast);
        } else {
            fragment.binding.tvUpdateInfo.setText(fragment.getString(R.string.http_request_err) + result.code);
        }
    }
}
