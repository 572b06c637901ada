package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A base target that loads resources into an {@link android.widget.ImageView}.
 *
 * @param <Z> The type of resource that will be loaded into this target.
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements GlideAnimation.ViewAdapter {
    public ImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Placeholder, error and cleared states each just show the given drawable; null clears the
     * view.
     */
    @Override
    public void onLoadStarted(Drawable placeholder) {
        ImageView view2 = (ImageView) view;
        view2.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Exception exception, Drawable errorDrawable) {
        ImageView view2 = (ImageView) view;
        view2.setImageDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        ImageView view2 = (ImageView) view;
        view2.setImageDrawable(placeholder);
    }

    /**
     * @param resource  The new resource that was loaded for the target.
     * @param animation Either null or an animation that may handle setting the resource itself.
     */
    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        // setResource runs only when there is no animation or animate returns false; a true result
        // means the animation set the resource itself.
        if (animation == null || !animation.animate(resource, this)) {
            setResource(resource);
        }
    }

    /**
     * Loads the resource into the view.
     *
     * @param resource The resource to load into the view.
     */
    public abstract void setResource(Z resource);
}
