/*
 * Animator listener that slides the fragment's top container by writing each animated value into
 * its FrameLayout top margin.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.media.ViviTV.home.HomeContentFragment;
import android.widget.FrameLayout;

public class TopMarginUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final HomeContentFragment fragment;

    public TopMarginUpdater(HomeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.topContainer.getLayoutParams();
        // The animator must produce Integer values, as ValueAnimator.ofInt does; float values
        // throw ClassCastException on this cast.
        int value = (int) valueAnimator.getAnimatedValue();
        layoutParams.topMargin = value;
        fragment.topContainer.setLayoutParams(layoutParams);
    }
}
