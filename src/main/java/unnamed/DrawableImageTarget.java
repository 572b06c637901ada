/*
 * Glide image-view target that shows each loaded GlideDrawable and starts it with the stored loop
 * count. Still images that are nearly square, shown in a nearly square view, are wrapped to the
 * view's width. The last drawable is kept so onStart and onStop can resume and pause its animation
 * along with the target's lifecycle.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageTarget extends ImageViewTarget {

    public GlideDrawable currentDrawable;
    public int loopCount;

    public DrawableImageTarget(ImageView view) {
        super(view);
        // Passed to setLoopCount on every load; in Glide, -1 is the loop-forever value.
        this.loopCount = -1;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation rp) {
        GlideDrawable drawable = (GlideDrawable) resource;
        if (!drawable.isAnimated()) {
            // Ratios are width over height; a 200x210 view gives 0.952, within 0.05 of 1, so it
            // qualifies. A zero height gives Infinity or NaN, which fails the test.
            float viewRatio = (float) ((ImageView) this.view).getWidth() / ((ImageView) this.view).getHeight();
            float drawableRatio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            // Nearly square drawables in nearly square views are wrapped to fill the view.
            if (Math.abs(viewRatio - 1.0F) <= 0.05F && Math.abs(drawableRatio - 1.0F) <= 0.05F) {
                int width = ((ImageView) this.view).getWidth();
                drawable = new SquaringDrawable(drawable, width);
            }
        }

        // When a Glide animation takes over setting the drawable, setResource is skipped; with no
        // animation, or one that declines, the drawable is set directly.
        if (rp == null || !rp.animate(drawable, this)) {
            this.setResource(drawable);
        }

        // Kept for onStart and onStop; the drawable is started even when it is not animated.
        this.currentDrawable = drawable;
        drawable.setLoopCount(this.loopCount);
        drawable.start();
    }

    @Override
    public void setResource(Object resource) {
        GlideDrawable drawable = (GlideDrawable) resource;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public void onStart() {
        Animatable animatable = this.currentDrawable;
        if (animatable != null) {
            animatable.start();
        }

    }

    @Override
    public void onStop() {
        Animatable animatable = this.currentDrawable;
        if (animatable != null) {
            animatable.stop();
        }

    }
}
