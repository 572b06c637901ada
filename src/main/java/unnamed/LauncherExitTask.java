/*
 * Runnable that finishes the launcher activity and then starts an update check with false, using
 * the application context.
 */
package unnamed;

import android.media.ViviTV.Pre_launcher;

public class LauncherExitTask implements Runnable {
    public final Pre_launcher launcher;

    public LauncherExitTask(Pre_launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        this.launcher.finish();
        // The application context stays valid after the activity has been finished.
        UpdateChecker2.checkForUpdate(this.launcher.getApplicationContext(), false);
    }
}
