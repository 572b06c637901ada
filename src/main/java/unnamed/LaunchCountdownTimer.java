/*
 * Drives the launcher's countdown. Each tick writes the remaining whole seconds into the tip text,
 * using the skip-ad string when the launcher's adCountdown flag is set; finishing marks the
 * launcher as ready and moves it on.
 */
package unnamed;

import android.media.ViviTV.Pre_launcher;
import android.os.CountDownTimer;

import com.tordarel.wenzhoutv.R;

import java.util.Locale;

public class LaunchCountdownTimer extends CountDownTimer {
  @Override
  public void onFinish() {
    // The flag is set before goNext so that it is already true when goNext runs.
    this.launcher.readyToLaunch = true;
    this.launcher.goNext();
  }

  @Override
  public void onTick(long millisUntilFinished) {
    String format =
        this.launcher
            .getResources()
            .getString(this.launcher.adCountdown ? R.string.skip_ad_int : R.string.skip_int);
    // Integer division truncates, so 4999 ms remaining shows as 4.
    this.launcher.binding.tvTip.setText(
        String.format(Locale.CHINA, format, Long.valueOf(millisUntilFinished / 1000)));
  }

  public LaunchCountdownTimer(Pre_launcher launcher, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.launcher = launcher;
  }

  public final Pre_launcher launcher;
}
