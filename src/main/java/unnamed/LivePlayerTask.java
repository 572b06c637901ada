package unnamed;

import android.media.ViviTV.player.LivePlayer;

public class LivePlayerTask implements Runnable {
    public final LivePlayer player;

    @Override
    public void run() {
        // Runs on whichever thread executes this Runnable; this task holds no other state.
        player.runPendingTask();
    }

    public LivePlayerTask(LivePlayer player) {
        this.player = player;
    }
}
