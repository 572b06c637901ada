package unnamed;

import java.util.List;
import java.util.TimerTask;

/**
 * Shows a list of ads once, one after another, each for its own duration: the callback hears
 * onLoaded when an ad is to show and onSelected when its time is up. After the last ad the
 * scheduler stops, and the callback hears onCancel. The players load their ads again from time to
 * time, which starts a new round.
 */
public class SubtitleAdScheduler extends StatsReporter {
    public final List<MediaItemInfo> items;
    /**
     * The ad on screen, or the next one to show.
     */
    public int index = 0;

    public SubtitleAdScheduler(List<MediaItemInfo> items, ViewCallback callback) {
        super(callback);
        this.items = items;
    }

    @Override
    public void onTick() {
        index = 0;
        showCurrent();
    }

    public final void showCurrent() {
        if (stopped) {
            return;
        }
        if (items == null || index >= items.size()) {
            stop();
            return;
        }
        final MediaItemInfo item = items.get(index);
        postReport(item);
        // Each ad stays at least a second, so a zero duration does not skip it unseen.
        long millis = Math.max(1, item.getDurationSeconds()) * 1000L;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                postReportDelayed(item);
                index++;
                showCurrent();
            }
        }, millis);
    }
}
