package unnamed;

import android.graphics.Bitmap;

/**
 * Receives a bitmap loaded in the background, null when the load failed.
 */
public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
