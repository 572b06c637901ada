/*
 * Runnable that stops the fragment's loading animation when its loading overlay is missing or
 * currently visible.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.View;

public final class ControlsVisibilityTask implements Runnable {

    public final VodPlayFragment fragment;

    public ControlsVisibilityTask(VodPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View loadingOverlay = this.fragment.loadingOverlay;
        // A visibility of 0 is View.VISIBLE; a null overlay also leads to the animation being
        // stopped.
        if (loadingOverlay == null || loadingOverlay.getVisibility() == 0) {
            this.fragment.stopLoadingAnimation();
        }
    }
}
