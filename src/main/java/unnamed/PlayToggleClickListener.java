/*
 * Resumes playback on click. While the player is playing the click does nothing; otherwise it
 * hides and resets the ratio image, starts the player and dismisses the image popup.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.View;

public class PlayToggleClickListener implements View.OnClickListener {
    public final VodPlayFragment fragment;

    public PlayToggleClickListener(VodPlayFragment videoPlayFragment) {
        this.fragment = videoPlayFragment;
    }

    @Override
    public void onClick(View paramView) {
        if (fragment.player.isPlaying()) {
            return;
        } else {
            fragment.ratioImage.setVisibility(View.GONE);
            fragment.ratioImage.setImageResource(2131230928);
            fragment.player.start();
            fragment.player.start();
            try {
                // A failing dismiss is only printed, so playback stays started.
                fragment.imagePopup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
