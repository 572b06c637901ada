/*
 * Pauses or resumes the fragment's player as Android audio focus is lost or regained, and leaves a
 * YoutubeIFramePlayerView player untouched in both directions.
 */
package unnamed;

import android.media.AudioManager;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.youtube.YoutubeIFramePlayerView;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final VodPlayFragment fragment;

    @Override
    public void onAudioFocusChange(int i) {
        // Transient losses, including ones that only allow ducking, pause the player just as a
        // permanent loss does. Every kind of gain restarts it, and any other focus code does
        // nothing.
        switch (i) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (!(fragment.player instanceof YoutubeIFramePlayerView)) {
                    fragment.player.pause();
                    return;
                }
                return;
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                if (!(fragment.player instanceof YoutubeIFramePlayerView)) {
                    fragment.player.start();
                    return;
                }
                return;
            default:
        }
    }

    public AudioFocusListener(VodPlayFragment fragment) {
        this.fragment = fragment;
    }
}
