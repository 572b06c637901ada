package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs a TaskListener's work with two non-empty values off the UI thread
 * (AppHelper.executeTask).
 */
public class BackgroundTask extends AsyncTask<Void, Void, Void> {
    public final String first;
    public final String second;
    public final Context context;
    public final TaskListener listener;

    public BackgroundTask(String first, String second, Context context, TaskListener listener) {
        this.first = first;
        this.second = second;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (listener != null) {
            listener.onTask(context, first, second);
        }
        return null;
    }
}
