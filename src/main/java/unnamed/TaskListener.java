package unnamed;

import android.content.Context;

/**
 * The work of a BackgroundTask (AppHelper.executeTask): it runs off the UI thread with the two
 * values the task was given.
 */
public interface TaskListener {

    void onTask(Context context, String first, String second);
}
