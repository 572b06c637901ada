package unnamed;

import android.media.ViviTV.MainApp;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Checks that the local P2P live service, which serves dlbt:// streams, is running, and starts it
 * again when it is not. The time of the check is kept, so errors do not start checks too often.
 */
public class ServiceCheckTask extends AsyncTask<Void, Void, Boolean> {
    public final MainApp app;

    public ServiceCheckTask(MainApp app) {
        this.app = app;
    }

    @Override
    public void onPreExecute() {
        app.lastServiceCheckTime = System.currentTimeMillis();
    }

    /**
     * True when the service answers on a port, or was started again.
     */
    @Override
    public Boolean doInBackground(Void... voids) {
        if (app.p2pManager == null) {
            return false;
        }
        try {
            if (app.p2pManager.getHttpSrvPort() > 0) {
                return true;
            }
            Log.e("ServiceCheckTask", "p2p live service is down, starting it again");
            return app.p2pManager.start(app.getFilesDir().getAbsolutePath(), app) == 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
