/*
 * Timer task that watches an ExoPlayer for stuck playback, using a five-slot window of positions
 * kept in the shared tracker. When all five samples are non-zero and equal, it posts two steps to
 * the tracker's handler: a stop of the player, then, one second later, a retry through the P2P
 * playback controller. It then resets the samples.
 */
package unnamed;

import android.util.Log;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Objects;
import java.util.TimerTask;

public class PlaybackStallWatcher extends TimerTask {
  public final PlayerTracker owner;
  public final PlayerTracker.Listener listener;
  
  @Override
  public void run() {
      SimpleExoPlayer player = owner.player;
      if (player == null) {
          return;
      }

      long currentPosition = player.getCurrentPosition();
      long currentBufferPosition = owner.player.getBufferedPosition();
      long totalBufferDuration = owner.player.getTotalBufferedDuration();

      // Keep the last five positions; identical non-zero samples mean playback is stuck.
      for (int i = 0; i < 4; i++) {
          owner.samples[i] = owner.samples[i + 1];
      }
      owner.samples[4] = currentPosition;

      // A zero sample is treated as not yet filled; no stall is judged until all five are
      // non-zero.
      boolean hasIncompleteSamples = false;
      for (long sample : owner.samples) {
          if (sample == 0) {
              hasIncompleteSamples = true;
              break;
          }
      }
      if (hasIncompleteSamples) {
          return;
      }

      // Once one adjacent pair differs, stalled stays false; samples 5000, 5000, 5000, 5000, 5000
      // give true.
      boolean stalled = true;
      for (int i = 0; i < 4; i++) {
          if (!stalled || !Objects.equals(owner.samples[i], owner.samples[i+1])) {
              stalled = false;
          }
      }

      if (!stalled) {
          return;
      }

      owner.handler.post(new Runnable() {
          @Override
          public void run() {
              // The player is read again, as it may have been cleared before this runs.
              SimpleExoPlayer player = owner.player;
              if (player == null) {
                  return;
              }

              player.stop(true);
              owner.handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      Log.i("P2P", "---->>> Will Retry <<<----");
                      if (listener != null) {
                          // The listener must be a P2pPlaybackControllerListener, or the cast
                          // fails.
                          P2pPlaybackController.retry(((P2pPlaybackControllerListener) listener).controller, 2);
                      }
                  }
              }, 1000);
          }
      });
      // Runs on the timer thread right after posting, before the posted stop executes.
      owner.resetSamples();

  }
  
  public PlaybackStallWatcher(final PlayerTracker tracker, final PlayerTracker.Listener listener) {
      super();
      owner = tracker;
      this.listener = listener;
  }

}
