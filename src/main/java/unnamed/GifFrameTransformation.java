/*
 * Applies a Bitmap transformation to a GIF by transforming its first frame. If the transformed
 * bitmap differs from the frame, a new GifDrawable is built from the old one with that bitmap and
 * the transformation. Otherwise the input resource is returned unchanged.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.graphics.Bitmap;

public class GifFrameTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> transformation;
    public final BitmapPool bitmapPool;

    public GifFrameTransformation(Transformation<Bitmap> transformation, BitmapPool bitmapPool) {
        this.transformation = transformation;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<GifDrawable> transform(
            Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = resource.get();
        Bitmap first = resource.get().getFirstFrame();
        // The frame is wrapped with the bitmap pool so the bitmap transformation can take it as an
        // ordinary bitmap resource.
        BitmapResource bitmapResource = new BitmapResource(first, bitmapPool);

        Resource<Bitmap> transformed = transformation.transform(bitmapResource, outWidth, outHeight);
        Bitmap transformedBitmap = transformed.get();
        // The bitmap is compared with equals; a transformation that returns its input leaves the
        // GIF as it was.
        if (!transformedBitmap.equals(first)) {
            gifDrawable = new GifDrawable(gifDrawable, transformedBitmap, transformation);
            resource = new GifDrawableResource(gifDrawable);
        }

        return resource;
    }

    @Override
    public String getId() {
        // Reusing the bitmap transformation's id gives matching cache keys.
        return transformation.getId();
    }
}
