/*
 * Tracks an ExoPlayer through a main-thread Handler, an optional Timer and five sample slots. stop
 * cancels and purges the timer if one is set, then zeroes every sample.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Timer;

public class PlayerTracker {

  public interface Listener {
  }

  public final SimpleExoPlayer player;
  public final Handler handler;
  public Timer timer;
  /**
   * Five sample slots, all set back to 0 by resetSamples.
   */
  public final long[] samples = new long[5];


  public PlayerTracker(Context context, SimpleExoPlayer player) {
    this.player = player;
    // Binding the handler to the main looper makes posted work run on the UI thread.
    this.handler = new Handler(context.getMainLooper());
  }

  public final void resetSamples() {
    for (int i = 0; i < samples.length; i++) {
      samples[i] = 0L;
    }
  }

  public void stop() {
    if (this.timer != null) {
      this.timer.cancel();
      this.timer.purge();
    }
    resetSamples();
  }
}
