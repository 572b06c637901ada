/*
 * Finishes the given EPG single-channel activity when run, so the finish can be deferred by
 * posting it.
 */
package unnamed;

import android.media.ViviTV.activity.EPGSingleChannelActivity;

public class FinishRunnable implements Runnable {
    public final EPGSingleChannelActivity activity;
    public FinishRunnable(EPGSingleChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
