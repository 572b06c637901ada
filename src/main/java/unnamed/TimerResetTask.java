package unnamed;

import java.util.TimerTask;

public class TimerResetTask extends TimerTask{
        public final ReportHolder holder;

        public TimerResetTask(ReportHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            // Runs on the Timer's thread, not the UI thread, and always resets the state to false.
            ReportHolder.updateState(holder, false);
        }
    }
