/*
 * Timer task that, each time it runs, calls OnlineReporter.updateState with false for the reporter
 * it was given.
 */
package unnamed;

import java.util.TimerTask;

public class TimerResetTask extends TimerTask{
        public final OnlineReporter holder;

        public TimerResetTask(OnlineReporter holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            OnlineReporter.updateState(holder, false);
        }
    }
