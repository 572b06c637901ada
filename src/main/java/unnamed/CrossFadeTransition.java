/*
 * Glide animation that cross-fades from the drawable already shown in the target ImageView to the
 * newly loaded one, and falls back to a wrapped animation when the view is empty.
 */
package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class CrossFadeTransition<T extends Drawable> implements GlideAnimation {
    public final GlideAnimation<T> delegate;
    private final int durationMillis;

    public CrossFadeTransition(GlideAnimation<T> delegate, int durationMillis) {
        this.delegate = delegate;
        this.durationMillis = durationMillis;
    }

    @Override
    public boolean animate(Object data, GlideAnimation.ViewAdapter itemHolder) {
        Drawable current = (Drawable) data;
        // The view adapter must be an ImageViewTarget; any other target throws ClassCastException
        // here.
        ViewTarget target = (ImageViewTarget) itemHolder;

        boolean animated = false;
        Drawable currentDrawable = ((ImageView) target.getView()).getDrawable();
        // With no current drawable there is nothing to fade from, so the delegate animates
        // instead.
        if (currentDrawable != null) {
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{currentDrawable, current});
            transitionDrawable.setCrossFadeEnabled(true);
            // The fade from the old drawable to the new one lasts the requested duration.
            transitionDrawable.startTransition(this.durationMillis);
            ((ImageView) target.getView()).setImageDrawable(transitionDrawable);
            animated = true;
        } else {
            ((GlideAnimation) this.delegate).animate(current, itemHolder);
        }

        // True only for the cross-fade, which has already put the new drawable in the view; after
        // delegating, false is returned whatever the delegate reports.
        return animated;
    }
}
