package android.media.ViviTV;

import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.res.Configuration;

/**
 * The app on a TV box: Robolectric's UI mode says television before the app reads it.
 */
public class TvApp extends MainApp {
    @Override
    public void onCreate() {
        shadowOf(getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        super.onCreate();
    }
}
