package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class VodPlayDismissListener implements PopupWindow.OnDismissListener {
    public final VodPlayFragment fragment;

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        if (this.fragment.getActivity() != null) {
            VodPlayFragment vodPlayFragment = this.fragment;
            if (vodPlayFragment.isPrepared && !vodPlayFragment.hasRemoteSrt) {
                if (!vodPlayFragment.player.isPlaying()) {
                    this.fragment.player.start();
                }
                ImageView imageView = this.fragment.controller.controlView.pauseIcon;
                if (imageView != null) {
                    imageView.setVisibility(4);
                }
            }
        }
    }

    public VodPlayDismissListener(VodPlayFragment vodPlayFragment) {
        this.fragment = vodPlayFragment;
    }
}
