package unnamed;

import android.media.ViviTV.Pre_launcher;

/**
 * The launcher's start video has ended: the launcher may go on by itself.
 */
public final class PreLauncherCallback implements MediaPlayerBase.OnCompletionListener {
    public final Pre_launcher launcher;

    public PreLauncherCallback(Pre_launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onCompletion(Object player) {
        launcher.readyToLaunch = true;
        launcher.goNext();
    }
}
