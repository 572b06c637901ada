package android.media.ViviTV.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service started at boot (BootCompletedReceiver) when MainApp.extraServiceEnabled: it keeps the
 * app's process started after boot.
 */
public class ExtraService extends Service {

    /**
     * What started the service at boot; BootCompletedReceiver reads it before starting it.
     */
    public static String triggerLineA = "android.intent.action.BOOT_COMPLETED";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
