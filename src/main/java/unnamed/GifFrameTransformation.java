package unnamed;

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
        // Only the first frame goes through the bitmap transformation.
        Bitmap first = resource.get().state.firstFrame;
        BitmapResource bitmapResource = new BitmapResource(first, bitmapPool);

        Resource<Bitmap> transformed = transformation.transform(bitmapResource, outWidth, outHeight);
        Bitmap transformedBitmap = transformed.get();
        // If the transformation returned the same bitmap, the original resource is returned
        // unchanged.
        if (!transformedBitmap.equals(first)) {
            GifDrawable.GifState old = gifDrawable.state;
            // Copies every state field but swaps in this transformation and the transformed first
            // frame.
            gifDrawable = new GifDrawable(new GifDrawable.GifState(old.header, old.data, old.context, transformation, old.targetWidth, old.targetHeight, old.bitmapProvider, old.bitmapPool, transformedBitmap));
            resource = new GifDrawableResource(gifDrawable);
        }

        return resource;
    }

    @Override
    public String getId() {
        return transformation.getId();
    }
}
