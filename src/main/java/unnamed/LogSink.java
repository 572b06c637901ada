package unnamed;

import android.util.Log;

/**
 * Where AppHelper.appendAndLog sends its text: the debug log.
 */
public class LogSink {
    public static final LogSink instance = new LogSink();

    public void write(String message) {
        Log.d("LogSink", message);
    }
}
