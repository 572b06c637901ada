package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A home content fragment that takes the back key, the request to show all apps and the loaded
 * home background.
 */
public interface HomeFragmentCallback {
    boolean handleBack();

    boolean showAllApps();

    void applyBackground(Drawable drawable);
}
