package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, DrawableWrapper> {


    public final BitmapPool2 bitmapPool;
    public final Resources resources;

    public BitmapToDrawableTranscoder(Resources resources, BitmapPool2 bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    /**
     * Wraps the bitmap in a DrawableWrapper; the resulting resource is paired with bitmapPool.
     */
    @Override
    public Resource<DrawableWrapper> transcode(Resource<Bitmap> toTranscode) {

        Bitmap bmp = toTranscode.get();

        final DrawableWrapper.BitmapState state = new DrawableWrapper.BitmapState(bmp);
        return new DrawableResource(new DrawableWrapper(resources, state), bitmapPool);
    }

    /**
     * Fixed id string; changing it changes how this transcoder is identified.
     */
    @Override
    public String getId() {
        return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
