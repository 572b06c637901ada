/*
 * Listener that feeds each animated Float value into the home screen's alpha. The tabs container
 * fades only while the fragment's active layout is its horizontal one. The background controller,
 * when present, receives the same value in every layout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.media.ViviTV.home.HomeContentFragment;

public class HomeAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final HomeContentFragment fragment;
    public HomeAlphaUpdater(HomeContentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // This is an identity comparison, so the tabs fade only for that exact strategy instance.
        if (this.fragment.layoutStrategy == this.fragment.horizontalLayout) {
            this.fragment.tabsContainer.setAlpha((Float) animation.getAnimatedValue());
        }
        HomeBackgroundController controller = this.fragment.backgroundController;
        if (controller != null) {
            controller.setBackgroundAlpha((Float) animation.getAnimatedValue());
        }
    }
}
