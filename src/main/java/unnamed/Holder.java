package unnamed;

import android.media.ViviTV.ad.model.MiddleAdInfo;

import java.util.List;
import java.util.TimerTask;

/**
 * Schedules the middle ads of a film: each group falls due at its film position (the delay of
 * its items, in seconds from the film's start). Once a second the film position is checked; a
 * due group tells callback its index (setIndex) and plays its ads one after the other, each for
 * its own duration. Groups whose position had passed when the film was opened were left out by
 * the caller.
 */
public class Holder extends StatsReporter {
    /**
     * Told the index of each group that starts; must be an IntListener.
     */
    public final ViewCallback callback;
    public final List<MiddleAdInfo[]> groups;
    public final MiddleAdCallbackAdapter adapter;
    /**
     * The next group to play.
     */
    public int groupIndex = 0;
    public boolean playingGroup = false;

    public Holder(ViewCallback callback, List<MiddleAdInfo[]> groups, MiddleAdCallbackAdapter adapter) {
        super(adapter);
        this.callback = callback;
        this.groups = groups;
        this.adapter = adapter;
    }

    @Override
    public void onTick() {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkDue();
            }
        }, 1000L, 1000L);
    }

    public final void checkDue() {
        if (stopped || paused || playingGroup || groupIndex >= groups.size()) {
            return;
        }
        MiddleAdInfo[] group = groups.get(groupIndex);
        MiddleAdInfo first = group.length > 0 ? group[0] : null;
        if (first == null) {
            groupIndex++;
            return;
        }
        int positionSeconds = adapter.fragment.player.getCurrentPosition() / 1000;
        if (positionSeconds < first.getDelaySeconds()) {
            return;
        }
        playingGroup = true;
        if (callback instanceof IntListener) {
            mainHandler.post(new PositionRunnable(this, groupIndex));
        }
        playItem(group, 0);
    }

    public final void playItem(final MiddleAdInfo[] group, final int index) {
        if (stopped) {
            return;
        }
        if (index >= group.length || group[index] == null) {
            playingGroup = false;
            groupIndex++;
            return;
        }
        final MiddleAdInfo item = group[index];
        postReport(item);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                postReportDelayed(item);
                playItem(group, index + 1);
            }
        }, Math.max(1, item.getDurationSeconds()) * 1000L);
    }
}
