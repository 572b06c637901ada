/*
 * Timer task that, on each run, sets the play statistics reporter's status to running and has it
 * report playback.
 */
package unnamed;

import java.util.TimerTask;

public class StatusTimerTask extends TimerTask {

    public final PlayStatisticsReporter owner;

    public StatusTimerTask(PlayStatisticsReporter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PlayStatisticsReporter o = this.owner;
        o.status = "running";
        o.reportPlay();
    }
}
