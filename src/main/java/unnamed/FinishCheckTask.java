/*
 * Runnable that refreshes an InstalledAppListActivity's list when run, but skips the refresh once
 * the activity is finishing or destroyed, so a late run never touches a screen being torn down.
 */
package unnamed;

import android.media.ViviTV.activity.InstalledAppListActivity;

public final class FinishCheckTask implements Runnable {
    public final InstalledAppListActivity activity;

    public void run() {
        InstalledAppListActivity fact = this.activity;
        if (!fact.isFinishing() && !fact.isDestroyed()) {
            fact.refreshList();
        }

    }

    public FinishCheckTask(InstalledAppListActivity activity) {
        this.activity = activity;
    }
}
