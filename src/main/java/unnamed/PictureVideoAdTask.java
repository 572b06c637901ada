/*
 * Timer task that, on each run, posts a runnable for the ad view to the view's container, moving
 * the work off the timer thread; without a container a run does nothing.
 */
package unnamed;

import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.view.ViewGroup;

import java.util.TimerTask;

public class PictureVideoAdTask extends TimerTask {
  @Override
  public void run() {
    ViewGroup container = view.container;
    if (container != null) {
      container.post(new PictureVideoAdTimerRunnable(view));
    }
  }
  public final PictureVideoAdView view;
  
  public PictureVideoAdTask(PictureVideoAdView view) {
      this.view = view;
  }
}
