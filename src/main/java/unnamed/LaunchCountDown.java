package unnamed;

import android.graphics.BitmapFactory;
import android.media.ViviTV.Pre_launcher;

import java.util.List;

/**
 * The launcher's start images: each tick shows the next image of paths (from
 * Pre_launcher.sequenceIndex on), with the countdown text of LaunchCountdownTimer.
 */
public class LaunchCountDown extends LaunchCountdownTimer {
    public final List<String> paths;

    public LaunchCountDown(Pre_launcher launcher, long millisInFuture, long countDownInterval, List<String> paths) {
        super(launcher, millisInFuture, countDownInterval);
        this.paths = paths;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (Pre_launcher.sequenceIndex < paths.size()) {
            launcher.binding.ivMain.setImageBitmap(BitmapFactory.decodeFile(paths.get(Pre_launcher.sequenceIndex)));
            Pre_launcher.sequenceIndex++;
        }
        super.onTick(millisUntilFinished);
    }
}
