/*
 * On a received broadcast, starts ExtraService when MainApp enables it, then opens the
 * Pre_launcher activity when MainApp says to launch on boot. The second step runs whether or not
 * the first one succeeds.
 */
package android.media.ViviTV.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.Pre_launcher;
import android.media.ViviTV.service.ExtraService;

public class BootCompletedReceiver extends BroadcastReceiver {

    public BootCompletedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String trigger = ExtraService.triggerLineA;
        if (null != context) {
            // A failure to start the service is swallowed so that the activity launch below still
            // runs.
            try {
                if (MainApp.extraServiceEnabled) {
                    Intent intent2 = new Intent();
                    intent2.setClass(context, ExtraService.class);
                    context.startService(intent2);
                }
            } catch (Exception e) {

            }
        }

        if (MainApp.shouldLaunchOnBoot()) {
            Intent prelauncher = new Intent();
            // Needed because a receiver's context is not an activity, and starting an activity
            // from such a context requires a new task.
            prelauncher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            prelauncher.setClass(context, Pre_launcher.class);
            context.startActivity(prelauncher);
        }
    }
}
