package unnamed;

import android.util.Log;

/**
 * Debug log of the network layer: in debug builds HttpHelper logs each request with its plain
 * params and the data of the answer.
 */
public final class Logger {

    public static final Logger INSTANCE = new Logger();

    public static final String TAG = "ViviTV/HttpHelper";

    public void d(String message) {
        Log.d(TAG, message == null ? "null" : message);
    }
}
