/*
 * Runnable that holds a launcher and calls start on its launchTimer. Each run calls start again on
 * the same timer.
 */
package unnamed;

import android.media.ViviTV.Pre_launcher;

/** Starts the launcher's image countdown. */
public final class PlayerStartRunnable implements Runnable{
    public final Pre_launcher player;

    @Override
    public final void run() {
        this.player.launchTimer.start();
    }

    public PlayerStartRunnable(final Pre_launcher player) {
        super();
        this.player = player;
    }
}
