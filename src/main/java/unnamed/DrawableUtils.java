/*
 * Builds drawables from resources or bitmaps, sets them as the top compound icon of a RadioButton,
 * and writes any drawable to a PNG file. Sizes come either from dimension resources, converted
 * with getDimensionPixelOffset, or directly in pixels.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

import java.io.File;
import java.io.FileOutputStream;

public class DrawableUtils {
    /**
     * Fallback that loadScaledDrawable returns on failure; it holds no bitmap, and one instance is
     * shared by every failed call.
     */
    public static final BitmapDrawable EMPTY_DRAWABLE = new BitmapDrawable();

    /**
     * Decodes the bitmap at full resource size and only sets the bounds to a square of the
     * dimension's size, so scaling happens when it is drawn. Any exception, such as an unknown
     * resource id, gives EMPTY_DRAWABLE rather than null.
     */
    public static final Drawable loadScaledDrawable(Context context, @DrawableRes final int resId, @DimenRes int dimenResId) {
        Drawable drawable = null;
        try {
            Resources resources = context.getResources();
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
            drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, resources.getDimensionPixelOffset(dimenResId), resources.getDimensionPixelOffset(dimenResId));
        } catch (Exception e) {
            drawable = EMPTY_DRAWABLE;
        }
        return drawable;
    }

    /**
     * Returns true only when the PNG was written. A BitmapDrawable's bitmap is copied. Any other
     * drawable is rendered at its intrinsic size into a new bitmap: RGB_565 when the drawable
     * reports OPAQUE, otherwise ARGB_8888.
     */
    public static boolean saveDrawableAsPng(Drawable drawable, String filepath) {
        boolean ret = false;
        FileOutputStream fos = null;
        try {
            Bitmap b = null;
            if (drawable instanceof BitmapDrawable) {
                b = Bitmap.createBitmap(((BitmapDrawable)drawable).getBitmap());
            } else {
                int opacity = drawable.getOpacity();
                b = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), opacity != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
                Canvas c = new Canvas(b);
                // The bounds are saved and restored around the draw so that the caller's layout of
                // the drawable is unchanged.
                Rect oldBounds = drawable.copyBounds();
                drawable.setBounds(0, 0, c.getWidth(), c.getHeight());
                drawable.draw(c);
                drawable.setBounds(oldBounds);
            }
            fos = new FileOutputStream(new File(filepath));
            // PNG is lossless, so the quality value of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The close in finally covers the error path, where the stream is still open.
            try {
                if (fos != null) {
                    fos.close();
                }
            }catch (Exception ioe) {
                ioe.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Here iconSize is a dimension resource id, not pixels. A tint of 0 leaves the icon as it is;
     * any other value paints its opaque pixels in that color with SRC_IN. The left, right and
     * bottom drawables are cleared.
     */
    public static void setRadioButtonIcon(Context context, int resId, RadioButton resRtn, int iconSize, int iconTintColor) {
        Resources resources = context.getResources();

        Drawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), resId));

        if (iconTintColor != 0) {
            drawable.setColorFilter(iconTintColor, PorterDuff.Mode.SRC_IN);
        }
        drawable.setBounds(0, 0, resources.getDimensionPixelOffset(iconSize),
                resources.getDimensionPixelOffset(iconSize));

        resRtn.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * The same for a loaded bitmap, with iconSize in pixels.
     */
    public static void setRadioButtonIcon(Context context, Bitmap bitmap, RadioButton resRtn, int iconSize, int iconTintColor) {
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);

        if (iconTintColor != 0) {
            drawable.setColorFilter(iconTintColor, PorterDuff.Mode.SRC_IN);
        }
        drawable.setBounds(0, 0, iconSize, iconSize);

        resRtn.setCompoundDrawables(null, drawable, null, null);
    }
}
