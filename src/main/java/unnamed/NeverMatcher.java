/*
 * Glide animation that never animates. animate always returns false, which leaves Glide to set the
 * resource itself. The factory returns the single shared instance from every build call, whatever
 * the arguments.
 */
package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.GlideAnimationFactory;

public class NeverMatcher<R> implements GlideAnimation<R> {

    public static final NeverMatcher<?> NEVER = new NeverMatcher<>();

    public static final GlideAnimationFactory<?> FACTORY = new NeverMatcherFactory<>();

    @Override
    public boolean animate(Object unused, GlideAnimation.ViewAdapter unusedHolder) {
        return false;
    }

    public static class NeverMatcherFactory<R> implements GlideAnimationFactory<R> {

        @Override
        public GlideAnimation<R> build(boolean successfully, boolean unused) {
            // The unchecked cast is harmless, because the instance holds nothing of type R.
            return (GlideAnimation<R>) NEVER;
        }

    }

}
