package unnamed;

import android.media.ViviTV.MainApp;
import android.os.AsyncTask;

/**
 * In a hotel set-up, fetches the hotel's config (poster, backgrounds, welcome words) at start.
 */
public class StartupSyncTask extends AsyncTask<Void, Void, Void> {

    @Override
    public Void doInBackground(Void... voids) {
        if (MainApp.hotelMode) {
            AppHelper.loadHotelConfig(MainApp.activeBean);
        }
        return null;
    }
}
