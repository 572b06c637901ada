/*
 * Colors a NumLockPanel's label for the length of an animation: R.color.red when the animation
 * starts, and color resource 2131099967 followed by panel.reset() when it ends. Android's Animator
 * calls onAnimationEnd after a cancel too, so a cancelled animation also resets the panel.
 */
package unnamed;

import android.animation.Animator;
import android.media.ViviTV.view.NumLockPanel;

import com.pierfrancescosoffritti.androidyoutubeplayer.R;

public class NumLockAnimListener implements Animator.AnimatorListener {
    public final NumLockPanel panel;
    public NumLockAnimListener(NumLockPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        this.panel.label.setTextColor(this.panel.getResources().getColor(2131099967));
        this.panel.reset();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {}

    @Override
    public void onAnimationStart(Animator animator) {
        this.panel.label.setTextColor(this.panel.getResources().getColor(R.color.red));
    }
}
