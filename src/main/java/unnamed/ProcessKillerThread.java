/*
 * Waits about six seconds, showing an empty toast once a second, then reports the kill to the
 * analytics agent and ends the process.
 */
package unnamed;

import android.media.ViviTV.Pre_launcher;

import com.umeng.analytics.MobclickAgent;

public class ProcessKillerThread extends Thread {
    public final Pre_launcher launcher;

    public ProcessKillerThread(Pre_launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        int i = 0;
        do {
            if (i >= 6) {
                super.run();
                MobclickAgent.onKillProcess(launcher.context);
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            // Exceptions, interruption included, are printed and the count still advances, so the
            // countdown cannot be cut short.
            try {
                launcher.showToast("");
                Thread.sleep(1000L);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ++i;
        } while (true);
    }
}
