/*
 * Runnable that, when run, calls onInitComplete on the launcher reached through the given
 * Pre_launcher.InitTask.
 */
package unnamed;

import android.media.ViviTV.Pre_launcher;

public class LauncherStartTask implements Runnable {
   public final Pre_launcher.InitTask host;

   public LauncherStartTask(Pre_launcher.InitTask initTask) {
      this.host = initTask;
   }

   @Override
   public void run() {
      host.launcher.onInitComplete();
   }
}
