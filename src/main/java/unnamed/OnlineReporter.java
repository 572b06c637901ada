package unnamed;

import android.media.ViviTV.MainApp;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;

/**
 * Reports the device as online: the home starts a timer that runs OnLineReportTask every
 * reporting interval, and a failed report is tried again after 10 and 20 seconds. Keeps the time
 * stamp that the server sent last.
 */
public class OnlineReporter {
    public static OnlineReporter instance;

    public Timer timer;
    public String timeStamp = "";
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One report that is not rescheduled when it fails.
     */
    public final Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            new OnLineReportTask(OnlineReporter.this, true).executeOnExecutor(MainApp.executor, new Void[0]);
        }
    };

    /**
     * Set back to false by TimerResetTask on a timer; no other code in the tree sets or reads it.
     */
    public boolean state;

    public static void updateState(OnlineReporter reporter, boolean state) {
        reporter.state = state;
    }
}
