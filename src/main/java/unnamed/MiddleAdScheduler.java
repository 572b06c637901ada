package unnamed;

import java.util.List;
import java.util.TimerTask;

/**
 * Shows the inserted ads during playback: every interval, the ads play once in order, each for
 * its own duration (onLoaded when one shows, onSelected when its time is up). It runs until it
 * is stopped.
 */
public class MiddleAdScheduler extends StatsReporter {
    /**
     * Seconds between two rounds when the settings give none.
     */
    public static final int DEFAULT_INTERVAL = 60;

    public final IntervalSettings interval;
    public final List<MediaItemInfo> items;
    public int index = 0;

    public MiddleAdScheduler(IntervalSettings interval, List<MediaItemInfo> items, ViewCallback callback) {
        super(callback);
        this.interval = interval;
        this.items = items;
    }

    public final long intervalMillis() {
        int seconds = interval != null ? interval.getIntervalSeconds() : 0;
        return (seconds > 0 ? seconds : DEFAULT_INTERVAL) * 1000L;
    }

    /**
     * The first round comes after one interval, so the channel plays first.
     */
    @Override
    public void onTick() {
        if (items == null || items.isEmpty()) {
            return;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                index = 0;
                showCurrent();
            }
        }, intervalMillis());
    }

    public final void showCurrent() {
        if (stopped || index >= items.size()) {
            return;
        }
        final MediaItemInfo item = items.get(index);
        postReport(item);
        long millis = Math.max(1, item.getDurationSeconds()) * 1000L;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                postReportDelayed(item);
                index++;
                if (index < items.size()) {
                    showCurrent();
                } else {
                    // Round done: the next starts one interval later.
                    onTick();
                }
            }
        }, millis);
    }
}
