/*
 * Runs a network check off the UI thread and shows the findings as text in a dialog. onPreExecute
 * opens an indeterminate progress dialog. doInBackground appends one line per check to the shared
 * report buffer and publishes progress 10, 40 and 100, which onProgressUpdate writes into that
 * dialog. onPostExecute closes it and shows the report. The report lists the server addresses, an
 * activation lookup, a home menu request, and GET status codes for the base URL and two external
 * sites.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.ActiveBean;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DiagnosticTask extends AsyncTask<Void, Integer, Boolean> {

    public Context context;
    public String host;
    public String token;
    /**
     * Filled by doInBackground and read in onPostExecute once the background work ends.
     */
    public StringBuilder report = new StringBuilder();
    public MaterialDialog progressDialog;

    public final void appendActiveStatus() {

        // Unless both host and token are set, the activation line is left out of the report.
        if (TextUtils.isEmpty(this.host) || TextUtils.isEmpty(this.token)) {
            return;
        }

        ActiveBean activeInfo = ActiveInfoLoader.loadActiveInfoDefault(context, ServerConfig.getMobileWebUrl(), false);
        // Writes NU when no activation info came back and NNU otherwise, followed by the static
        // error code and HTTP error message left by the last calls.
        report.append(String.format("Active: %s, %d, %s\n", activeInfo == null ? "NU" : "NNU", ActiveInfoLoader.errorCode, HttpHelper.lastErrorMessage));
    }

    public final void appendHomeStatus() {
        // The request key depends on whether MainApp reports a mobile device; the fetch result
        // itself is not used, and only the HTTP helper's last error message is written.
        String url = MainApp.isMobile()
                ? StringUtils.buildRequestKey(new StringBuilder(), "get_theme_menu_mobile_version")
                : StringUtils.buildRequestKey(new StringBuilder(), "get_theme_menu_settopbox_version");
        AppHelper.fetchApiResult(url);
        report.append(String.format("Home: %s, %s\n", "NNU", HttpHelper.lastErrorMessage));
    }

    public final void appendUrlStatus(String url, String tag) {

        int code = 0;
        String msg = "";

        try {

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.get();
            Request request = requestBuilder.build();
            Call call = HttpHelper.client.newCall(request);

            // This call is synchronous, so it must stay on the background thread; any HTTP status,
            // even an error status, is recorded as the code.
            Response response = call.execute();
            code = response.code();
            response.close();

        } catch (Exception e) {
            e.printStackTrace();
            msg = e.getMessage();
            code = 0;
        }

        report.append(String.format(Locale.CHINA, "%s: %d, %s\n", tag, code, msg));
    }

    public DiagnosticTask(Context context, String host, String token) {
        this.context = context;
        this.host = host;
        this.token = token;
    }

    @Override
    public Boolean doInBackground(Void... voids) {

        try {

            // 开始运作
            this.report.append(ServerConfig.getDefaultServerUrl());
            this.report.append("\n");

            // The base URL gets its own line only when it differs from the default server.
            if (!ServerConfig.getDefaultServerUrl().equals(ServerConfig.getBaseUrl())) {
                this.report.append(ServerConfig.getBaseUrl());
                this.report.append("\n");
            }

            this.publishProgress(10);

            this.appendActiveStatus();
            this.appendHomeStatus();

            this.appendUrlStatus(ServerConfig.getBaseUrl(), "Host");

            this.publishProgress(40);

            this.appendUrlStatus("https://www.baidu.com", "BD");
            this.appendUrlStatus("https://www.google.com", "GL");

            this.publishProgress(100);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The result is always null, and onPostExecute does not read it.
        return null;
    }

    @Override
    public void onPostExecute(Boolean result) {

        try {
            // progressDialog was created in onPreExecute, which runs before the background work
            // starts.
            this.progressDialog.cancel();

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this.context);
            builder.title(R.string.network_test_title);
            builder.content(this.report.toString());
            builder.positiveText(R.string.key_ok);
            builder.build().show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {

        if (values != null && values[0] != null) {

            MaterialDialog dialog = this.progressDialog;
            String ct = String.format("Progress: %d", values[0]);
            dialog.getContentView().setText(ct);
            // The formatted text always begins with "Progress:", so the view is always made
            // visible.
            dialog.getContentView().setVisibility(TextUtils.isEmpty(ct) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPreExecute() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.context);
        // The first argument true makes the dialog indeterminate, with 100 as its maximum.
        builder.progress(true, 100);

        this.progressDialog = builder.build();
        this.progressDialog.show();
    }
}
