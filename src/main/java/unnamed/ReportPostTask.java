package unnamed;

/**
 * Main-thread part of a scheduler showing an ad: the callback hears onLoaded, and the showing is
 * reported to the statistics server with the viewer's state from the scheduler's record factory.
 */
public class ReportPostTask implements Runnable {
    public final StatsReporter reporter;
    public final MediaItemInfo item;
    /**
     * Runs after the ad is shown; may be null.
     */
    public final Runnable then;

    public ReportPostTask(StatsReporter reporter, MediaItemInfo item, Runnable then) {
        this.reporter = reporter;
        this.item = item;
        this.then = then;
    }

    @Override
    public void run() {
        // A scheduler stopped meanwhile shows nothing more.
        if (reporter.stopped) {
            return;
        }
        if (reporter.reportRecordHolder != null) {
            reporter.reportRecordHolder.onLoaded(item);
        }
        StatsReporter.ReportRecord record = reporter.listener != null ? reporter.listener.createRecord(reporter) : null;
        StatsReporter.sendReport(item, record);
        if (then != null) {
            then.run();
        }
    }
}
