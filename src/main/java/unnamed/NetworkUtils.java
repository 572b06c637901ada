/*
 * Reports whether any network is both available and connected by scanning
 * ConnectivityManager.getAllNetworkInfo. Returns false when the service is missing or the list is
 * null or empty, and logs the outcome under one tag.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        String tag = "ViviTV/NetWorkHelper";
        ConnectivityManager connectivity = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            Log.w(tag, "couldn't get connectivity manager");
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // The first network that is both available and connected ends the scan with
                    // true.
                    if (info[i].isAvailable() && info[i].isConnected()) {
                        Log.d(tag, "network is available");
                        return true;
                    }
                }
            }
        }
        Log.d(tag, "network is not available");
        return false;
    }
}
