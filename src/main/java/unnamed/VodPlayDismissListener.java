/*
 * Runs when a popup over a VodPlayFragment closes: if the fragment is still attached, autoNext is
 * on and no recommendation was clicked, it resumes playback when not playing and hides the ad
 * image.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class VodPlayDismissListener implements PopupWindow.OnDismissListener {
    public final VodPlayFragment fragment;

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        // getActivity returns null once the fragment is detached, and in that case nothing is
        // touched.
        if (this.fragment.getActivity() != null) {
            VodPlayFragment vodPlayFragment = this.fragment;
            if (vodPlayFragment.autoNext && !vodPlayFragment.recommendClicked) {
                if (!vodPlayFragment.player.isPlaying()) {
                    this.fragment.player.start();
                }
                ImageView imageView = this.fragment.controller.binding.ivAd;
                if (imageView != null) {
                    // 4 is View.INVISIBLE: the image keeps its layout space but is not drawn.
                    imageView.setVisibility(4);
                }
            }
        }
    }

    public VodPlayDismissListener(VodPlayFragment vodPlayFragment) {
        this.fragment = vodPlayFragment;
    }
}
