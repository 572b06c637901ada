/*
 * Passes a captured long value to the activity behind a PurchaseHandler by calling onTaskResult
 * when run, so the call can be posted to run later on another thread.
 */
package unnamed;

import android.media.ViviTV.activity.PurchaseActivity;

public final class PurchaseRunnable implements Runnable {
    public final PurchaseActivity.PurchaseHandler owner;
    public final long timestamp;

    @Override
    public final void run() {
        PurchaseActivity.PurchaseHandler task = this.owner;
        long value = this.timestamp;
        task.activity.onTaskResult(value);
    }

    public PurchaseRunnable(PurchaseActivity.PurchaseHandler owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }
}
