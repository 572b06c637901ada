package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.net.InetAddress;

/**
 * Queued by HttpHelper.reportError after a failed request: checks whether the url's host still
 * resolves and logs the outcome.
 */
public class NetworkDiagnosticTask extends AsyncTask<Void, Void, Void> {

    public static final String TAG = "ViviTV/NetDiagnostic";

    public String url;

    public NetworkDiagnosticTask(String url) {
        this.url = url;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
            if (TextUtils.isEmpty(host)) {
                Log.w(TAG, "no host in " + url);
                return null;
            }
            InetAddress[] addresses = InetAddress.getAllByName(host);
            Log.d(TAG, host + " resolves to " + addresses.length + " address(es), request failed: " + url);
        } catch (Exception e) {
            Log.w(TAG, "host of " + url + " does not resolve: " + e.getMessage());
        }
        return null;
    }
}
