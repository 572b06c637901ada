package unnamed;

import android.content.pm.ActivityInfo;

/**
 * Screen orientation of the app's layout, sent to the server as appTypeScr.
 */
public enum ScreenOrientation {
    LAND(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    public final int code;

    ScreenOrientation(int code) {
        this.code = code;
    }
}
