package unnamed;

import android.media.ViviTV.Pre_launcher;

/**
 * Plays the launcher's start video once it is prepared.
 */
public final class VideoPreparedListener implements MediaPlayerBase.OnPreparedListener {
    public final Pre_launcher launcher;

    public VideoPreparedListener(Pre_launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onPrepared(Object player, int width, int height) {
        launcher.binding.videoView.start();
    }
}
