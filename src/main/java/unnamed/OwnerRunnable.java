/*
 * When run, pauses the scheduler's current report holder.
 */
package unnamed;

public class OwnerRunnable implements Runnable {
  @Override
  public void run() {
    StateListener stateListener;
    ViewCallback viewCallback = this.owner.reportRecordHolder;
    // instanceof is false for null, so there is nothing to pause when the holder is missing or is
    // not a StateListener.
    if (viewCallback instanceof StateListener) {
      stateListener = (StateListener) viewCallback;
    } else {
      stateListener = null;
    }
    if (stateListener != null) {
      stateListener.onPause();
    }
  }

  public OwnerRunnable(PlaylistScheduler playlistScheduler) {
    this.owner = playlistScheduler;
  }

  public final PlaylistScheduler owner;
}
