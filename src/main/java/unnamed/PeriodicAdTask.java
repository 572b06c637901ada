package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.player.LivePlayer;

import java.util.TimerTask;

/**
 * Loads the live ads of the current channel again, so the ads on screen change while the same
 * channel is watched. The playback itself is left alone.
 */
public class PeriodicAdTask extends TimerTask {
    public final LivePlayer player;

    public PeriodicAdTask(LivePlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // Timer thread: the load is started from the main thread.
        player.handler.post(new Runnable() {
            @Override
            public void run() {
                if (player.isFinishing() || !player.hasCurrentChannel()) {
                    return;
                }
                String channelName = player.channels.get(player.channelIndex).getName();
                new LiveAdLoader(player, channelName, null).executeOnExecutor(MainApp.executor, new Void[0]);
            }
        });
    }
}
