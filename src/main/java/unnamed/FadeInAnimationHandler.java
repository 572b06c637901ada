/*
 * Fades an item's view in from fully transparent to opaque over the configured duration, first
 * clearing any animation already running on the view.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import java.util.Objects;

/**
 * 渐显动画处理类
 */
public class FadeInAnimationHandler<R> implements RetryPolicy<R> {
    public final FadeOptions options;

    public FadeInAnimationHandler(FadeOptions options) {
        this.options = options;
    }

    @Override
    public boolean animateItem(R result, State state) {

        boolean tag = false;

        ItemViewHolder target = (ItemViewHolder)state;

        View view = target.itemView;

        if (view == null) {
            tag = false;
        } else {
            view.clearAnimation();

            // options must be a FadeAnimationFactory.FadeConfig, or this cast throws
            // ClassCastException.
            FadeAnimationFactory.FadeConfig fadeConfig = (FadeAnimationFactory.FadeConfig)this.options;

            Objects.requireNonNull(fadeConfig);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
            alphaAnimation.setDuration(fadeConfig.duration);

            view.startAnimation(alphaAnimation);

            // Both branches return false, whether or not a view was animated.
            tag = false;
        }

        return tag;
    }

    public interface FadeOptions {}

}
