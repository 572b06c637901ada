/*
 * Timer task that fires when a playlist item's time is up and reports that item. If more items
 * follow, it advances owner.index, reports the next item and schedules another task after that
 * item's duration in seconds times 1000. At the end it notifies on the main handler, then stops in
 * mode 2 or restarts through scheduleNext in mode 3.
 */
package unnamed;

import java.util.TimerTask;

public class PlaylistAdvanceTask extends TimerTask {
  public final PlaylistScheduler owner;
  public final MediaItemInfo item;

  @Override
  public void run() {

    owner.postReportDelayed(this.item);
    // Any index outside 0..size-2, including -1, takes the end-of-list branch.
    if (owner.index < owner.items.size() - 1 && owner.index >= 0) {
      owner.index++;
      MediaItemInfo next = (MediaItemInfo) owner.items.get(owner.index);
      owner.postReport(next);
      owner.timer.schedule(new PlaylistAdvanceTask(owner, next), (long) (next.getDurationSeconds() * 1000));
    } else {
      if ((owner.reportRecordHolder instanceof StateListener)) {
        StatsReporter.mainHandler.post(new OwnerRunnable(owner));
      }

      if (owner.mode == 2) {
        owner.stop();
      }

      if (owner.mode == 3) {
        if ((owner.reportRecordHolder instanceof StateListener)) {
          StatsReporter.mainHandler.post(new PlaylistStartNotifier(owner));
        }

        owner.scheduleNext();
      }

    }
  }

  public PlaylistAdvanceTask(PlaylistScheduler owner, MediaItemInfo item) {
    this.owner = owner;
    this.item = item;
  }
}
