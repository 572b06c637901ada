/*
 * Plays a media list through the inherited timer, main handler and report holder. onTick either
 * repeats the playlist start every periodSeconds (mode 1) or starts it once (modes 2 and 3).
 * scheduleNext reports the first item and queues a PlaylistAdvanceTask for when that item's
 * duration ends. Nothing runs while items is null or empty or no report holder is set.
 */
package unnamed;

import java.util.List;
import java.util.TimerTask;

public class PlaylistScheduler extends StatsReporter {
    public int periodSeconds = 300;
    public int index ;
    // 1: repeat every periodSeconds, 2 and 3: run once
    public int mode = 0;
    public List<MediaItemInfo> items  ;

    public PlaylistScheduler(int periodSeconds, List<MediaItemInfo> items, ViewCallback controller) {
        super(controller);
        this.mode = 1;
        this.periodSeconds = periodSeconds;
        this.items = items;
    }

    /**
     * The run-once constructors leave periodSeconds at -1, a value onTick reads only in mode 1.
     */
    public PlaylistScheduler(List<MediaItemInfo> items, int mode, ViewCallback controller) {
        super(controller);
        this.mode = mode;
        this.periodSeconds = -1;
        this.items = items;
    }

    public PlaylistScheduler(List<MediaItemInfo> items, ViewCallback controller) {
        super(controller);
        this.mode = 2;
        this.periodSeconds = -1;
        this.items = items;
    }

    @Override
    public void onTick() {
        if (items != null && items.size() != 0 && reportRecordHolder != null) {
            if (mode == 1) {
                // A non-positive period in mode 1 schedules nothing at all.
                if (periodSeconds <= 0) {
                    return;
                }
                // The first run comes at delay 0, then one every periodSeconds * 1000 ms in int
                // arithmetic, e.g. 300 s gives 300000 ms.
                timer.schedule(new TimerTask() {
                    public void run() {
                        // Listeners are notified on the main handler, while scheduleNext runs on
                        // the timer thread.
                        if (reportRecordHolder instanceof StateListener) {
                            mainHandler.post(new PlaylistStartNotifier(PlaylistScheduler.this));
                        }
                        scheduleNext();
                    }
                }, 0L, periodSeconds * 1000);
            } else if (mode == 2 || mode == 3) {
                if (reportRecordHolder instanceof StateListener) {
                    mainHandler.post(new PlaylistStartNotifier(this));
                }
                scheduleNext();
            }
        }
    }

    public final void scheduleNext() {
        if (reportRecordHolder == null) {
            return;
        }
        // Always restarts from the first item; the advance task receives that item and fires after
        // its duration, e.g. 30 s gives 30000 ms.
        index = 0;
        final MediaItemInfo item = items.get(index = 0);
        postReport(item);
        timer.schedule(new PlaylistAdvanceTask(this, item), item
                .getDurationSeconds() * 1000);
    }
}
