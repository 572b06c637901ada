package unnamed;

/**
 * Tells the scheduler's callback that the playlist starts (again), only when the callback also
 * implements StateListener. Posted to the main thread.
 */
public class PlaylistStartNotifier implements Runnable {

    public final PlaylistScheduler owner;

    public PlaylistStartNotifier(PlaylistScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewCallback callback = owner.reportRecordHolder;
        if (callback instanceof StateListener) {
            ((StateListener) callback).onResume();
        }
    }
}
