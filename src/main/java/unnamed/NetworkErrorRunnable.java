package unnamed;

import android.media.ViviTV.Pre_launcher;

/**
 * Runs on the UI thread when the start finds no network and no local data: shows the launcher's
 * no-network dialog.
 */
public final class NetworkErrorRunnable implements Runnable {
    public final Pre_launcher.InitTask task;

    public NetworkErrorRunnable(Pre_launcher.InitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.launcher.showNetworkDialog();
    }
}
