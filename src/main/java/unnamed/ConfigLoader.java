package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;

/**
 * Loads the hotel configuration again in the background (for the current activation), for a
 * screen that found none.
 */
public class ConfigLoader {

    public static void loadHotelConfig(Context context) {
        MainApp.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppHelper.loadHotelConfig(MainApp.activeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
