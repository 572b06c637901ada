package unnamed;

import android.graphics.Bitmap;

/**
 * The reader's page bitmaps: the background in the settings' colour (TxtConfigInitTask), and the
 * pictures of the pages for turning, which nothing here draws.
 */
public class BitmapHolder {
    public Bitmap bitmap;
    public Bitmap cachedBitmap;
    public Bitmap scaledBitmap;
    public Bitmap tempBitmap;

    public Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    public Bitmap getScaledBitmap() {
        return scaledBitmap;
    }

    public Bitmap getTempBitmap() {
        return tempBitmap;
    }
}
