package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Holds a BitmapPool and declares no methods of its own beyond those of GifDecoder.BitmapProvider.
 */
public class WrappedCallback implements GifDecoder.BitmapProvider {
    public final BitmapPool wrapped;

    public WrappedCallback(BitmapPool wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return wrapped.getDirty(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        // A bitmap that the pool refuses is recycled.
        if (!wrapped.put(bitmap)) {
            bitmap.recycle();
        }
    }
}
