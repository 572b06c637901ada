package unnamed;

import android.media.ViviTV.player.LivePlayer;

public class LivePlayerTask implements Runnable {
    public final LivePlayer player;

    @Override
    public void run() {
        // Opens the channel list, so a pure live box starts with the channels in view.
        player.sendSwitchRequest();
    }

    public LivePlayerTask(LivePlayer player) {
        this.player = player;
    }
}
