package unnamed;

import android.content.res.Resources;

/**
 * Small static display helpers shared by the app.
 */
public class DisplayUtil {

    /**
     * Density-independent pixels to pixels on this device's screen, rounded.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
