/*
 * Button handler for the VOD play fragment's error dialog: it cancels the fragment's errorDialog,
 * then calls playNextEpisode.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.View;

public class PlaybackDialogListener implements CustomDialog.OnButtonClickListener {
    public final VodPlayFragment vodPlayFragment;

    public PlaybackDialogListener(VodPlayFragment fragment) {
        this.vodPlayFragment = fragment;
    }

    @Override
    public void onAction(CustomDialog dialog, View view) {
        vodPlayFragment.errorDialog.cancel();
        vodPlayFragment.playNextEpisode();
    }
}
