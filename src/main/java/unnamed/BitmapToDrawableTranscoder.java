/*
 * Glide transcoder that wraps a decoded Bitmap in a GlideBitmapDrawable built with the given
 * Resources. The drawable is returned as a GlideBitmapDrawableResource tied to the given bitmap
 * pool.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, GlideBitmapDrawable> {

    public final BitmapPool bitmapPool;
    public final Resources resources;

    public BitmapToDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<GlideBitmapDrawable> transcode(Resource<Bitmap> toTranscode) {

        Bitmap bmp = toTranscode.get();

        return new GlideBitmapDrawableResource(new GlideBitmapDrawable(resources, bmp), bitmapPool);
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache keys, so it must stay stable and must differ from the
        // ids of other transcoders.
        return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
