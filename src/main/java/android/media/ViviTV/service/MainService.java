package android.media.ViviTV.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's long-running background service in live mode: started with the app, it keeps the
 * process in the started state so the live data updates and reports it runs on are not dropped.
 */
public class MainService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
