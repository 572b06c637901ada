package unnamed;

import android.media.ViviTV.MainApp;

/**
 * Reports again after the server answered the report with code 10.
 */
public class ReportRetryRunnable implements Runnable {
    public final OnlineReporter reporter;

    public ReportRetryRunnable(OnlineReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        new OnLineReportTask(reporter, true).executeOnExecutor(MainApp.executor, new Void[0]);
    }
}
