/*
 * Handles remote keys for the seek popup. Left and right presses step the seek through seekBy and
 * can reshow the fragment's controls, and releasing either key commits the pending position to the
 * player.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.KeyEvent;
import android.view.View;

public class SeekKeyListener2 implements View.OnKeyListener {
    public final PlayerSeekPopup state;

    public SeekKeyListener2(PlayerSeekPopup state) {
        this.state = state;
    }

    @Override
    public boolean onKey(View view, int code, KeyEvent event) {
        // any key restarts the auto-hide delay
        this.state.handler.removeCallbacks(state.hideRunnable);
        this.state.handler.postDelayed(state.hideRunnable,
                10000L);
        // A locked popup swallows every key, though the hide timer has already been restarted.
        if (state.locked) {
            return true;
        }

        // Key code 21 is KEYCODE_DPAD_LEFT and action 0 is ACTION_DOWN; 22 is DPAD_RIGHT.
        if (event.getAction() == 0 && code == 21) {
            state.seekBy(101);
            if (state.keepVisible)
                ((VodPlayFragment.SeekPopupListener) this.state.listener).fragment.showControlsIfHidden();
            return true;
        }
        if (event.getAction() == 0 && code == 22) {
            state.seekBy(100);
            if (state.keepVisible)
                ((VodPlayFragment.SeekPopupListener) this.state.listener).fragment.showControlsIfHidden();
            return true;
        }

        // On ACTION_UP the seek is applied only while playing; if playback is paused, seeking
        // stays set and the position waits for a later release.
        if ((event.getAction() == 1)
                && ((code == 22) || (code == 21))) {
            if ((state.seeking) && (state.player.isPlaying())) {
                state.player.seekTo(state.seekPosition);
                state.seeking = false;
            }
            return true;
        }
        // Other keys return false, so the view's default handling runs.
        return false;
    }
}
