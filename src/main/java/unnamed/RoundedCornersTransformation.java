/*
 * Glide bitmap transformation that center-crops the source and redraws it inside a rounded
 * rectangle of the configured radius. The paint's SRC_IN mode draws the cropped image only where
 * the rounded shape was already painted, so pixels outside the shape stay transparent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class RoundedCornersTransformation extends BitmapTransformation {
    public Paint paint;
    /**
     * Set false in the constructor; while false, transform ignores the requested output size.
     */
    public boolean autoSize;
    public int radius = 0;

    public RoundedCornersTransformation(Context context, int radius) {
        super(context);
        this.autoSize = false;
        this.paint = new Paint();
        this.radius = radius;
        this.paint.setAntiAlias(true);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * The cache key joins the class name and the radius, so a radius of 8 gives the class name
     * followed by 8; different radii are cached separately, while autoSize is not part of the key.
     */
    @Override
    public String getId() {
        StringBuilder builder = new StringBuilder();
        builder.append(RoundedCornersTransformation.class.getName());
        builder.append(this.radius);
        return builder.toString();
    }

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap source, int outWidth, int outHeight) {
        // unless autoSize is set, the source bitmap's own size is used
        if (!this.autoSize) {
            outWidth = source.getWidth();
        }
        if (!this.autoSize) {
            outHeight = source.getHeight();
        }
        // A source whose getConfig returns null falls back to ARGB_8888 for the pooled bitmap
        // request.
        Bitmap.Config config;
        if (source.getConfig() != null)
            config = source.getConfig();
        else
            config = Bitmap.Config.ARGB_8888;
        Bitmap reusable = bitmapPool.get(outWidth, outHeight, config);
        Bitmap cropped = TransformationUtils.centerCrop(reusable, source, outWidth, outHeight);
        // cropped is never recycled here because it is drawn below. reusable is recycled only when
        // it differs from cropped and bitmapPool.put returns false.
        if ((reusable != null) && (reusable != cropped) && (!bitmapPool.put(reusable)))
            reusable.recycle();
        // The output is a newly created ARGB_8888 bitmap rather than a pooled one, and its alpha
        // channel is what lets the corners stay transparent.
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF rectF = new RectF(0.0F, 0.0F, outWidth, outHeight);
        // The rounded shape is drawn first with a default opaque paint; the SRC_IN paint then
        // keeps only the pixels of the cropped image that fall inside it.
        canvas.drawRoundRect(rectF, this.radius, this.radius, new Paint());
        canvas.drawBitmap(cropped, 0.0F, 0.0F, this.paint);
        return result;
    }
}
