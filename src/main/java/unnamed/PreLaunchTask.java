/*
 * AsyncTask that runs AppUtils.loadLaunchableApps with the launcher's application context off the
 * UI thread and always returns TRUE.
 */
package unnamed;

import android.media.ViviTV.Pre_launcher;
import android.os.AsyncTask;

public class PreLaunchTask extends AsyncTask<Void, Void, Boolean> {
  public final Pre_launcher launcher;

  @Override
  public Boolean doInBackground(Void[] params) {
    AppUtils.loadLaunchableApps(this.launcher.getApplicationContext());
    return Boolean.TRUE;
  }

  public PreLaunchTask(Pre_launcher launcher) {
    this.launcher = launcher;
  }
}
