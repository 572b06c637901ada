package unnamed;

import android.media.ViviTV.player.LivePlayer;
import android.util.Log;

/**
 * Runs when the live stream has been buffering too long: the player moves on to the next source,
 * which restarts the only source of a channel that has one.
 */
public class StallChecker implements Runnable {
    public final LivePlayer player;

    public StallChecker(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // A stream that plays again, or an activity that is closing, needs nothing.
        if (player.isFinishing() || player.videoView == null || player.videoView.isPlaying()) {
            return;
        }
        Log.e("ViviTV/LivePlayer", "stalled, trying the next source");
        player.nextSource();
    }
}
