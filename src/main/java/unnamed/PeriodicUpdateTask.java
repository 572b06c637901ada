/*
 * Timer task that, on each run, starts a new online report task on the app executor. It does this
 * only when the app holds a non-empty token; otherwise the run does nothing.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.text.TextUtils;

import java.util.TimerTask;

public class PeriodicUpdateTask extends TimerTask {
    public final OnlineReporter owner;
    @Override
    public void run() {
        OnlineReporter onlineReporter = owner;
        if (!TextUtils.isEmpty(MainApp.getToken())) {
            new OnLineReportTask(onlineReporter, false).executeOnExecutor(MainApp.executor, new Void[0]);
        }

    }

    public PeriodicUpdateTask(OnlineReporter onlineReporter) {
        super();
        owner = onlineReporter;
    }
}
