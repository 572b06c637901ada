package unnamed;

import android.media.ViviTV.player.LivePlayer;

import java.util.TimerTask;

/**
 * Sends the live player's viewing state (channel, playing or not, play count) to the statistics
 * server each time it runs.
 */
public class ReportTimerTask extends TimerTask {
    public final LivePlayer player;

    public ReportTimerTask(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        StatsReporter.ReportRecord record = player.createRecord(null);
        // createRecord gives null while the player is not set up yet; that round is skipped.
        if (record != null) {
            StatsReporter.sendReport(null, record);
        }
    }
}
