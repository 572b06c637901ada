package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Callback of a report request that nobody waits for: the answer is dropped, and a failure goes
 * to reportError while enabled is set.
 */
public abstract class ErrorCallback implements Callback {
    public static OkHttpClient client = new OkHttpClient();

    public boolean enabled;
    public Context context;
    /**
     * The request under way.
     */
    public Call response;

    public abstract void reportError(Exception error, String message);

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("ErrorCallback", "report failed: " + call.request().url(), e);
        if (enabled) {
            reportError(e, e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response res) {
        int code = res.code();
        res.close();
        if (enabled && code != 200) {
            reportError(null, "HTTP " + code);
        }
    }
}
