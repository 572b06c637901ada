package unnamed;

/**
 * Main-thread part of a scheduler ending an ad: the callback hears onSelected, so the ad goes
 * away. It runs even while the scheduler is paused.
 */
public class ReportDelayedTask implements Runnable {
    public final StatsReporter reporter;
    public final MediaItemInfo item;
    /**
     * Runs after the ad is ended; may be null.
     */
    public final Runnable then;

    public ReportDelayedTask(StatsReporter reporter, MediaItemInfo item, Runnable then) {
        this.reporter = reporter;
        this.item = item;
        this.then = then;
    }

    @Override
    public void run() {
        if (reporter.reportRecordHolder != null) {
            reporter.reportRecordHolder.onSelected(item);
        }
        if (then != null) {
            then.run();
        }
    }
}
