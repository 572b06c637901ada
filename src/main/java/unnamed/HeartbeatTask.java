package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;

import java.util.TimerTask;

/**
 * The player's periodic heartbeat (every 10 minutes while ads are enabled): asks the fragment, on
 * the main thread, to refresh (message 301).
 */
public class HeartbeatTask extends TimerTask {
    public final VodPlayFragment fragment;

    public HeartbeatTask(VodPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uiHandler.sendEmptyMessage(301);
    }
}
