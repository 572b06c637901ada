package unnamed;

import android.media.ViviTV.home.HomeTopViewFragment;
import android.media.ViviTV.model.WelcomeWordItem;

import java.util.List;
import java.util.Timer;

/**
 * Runs on the UI thread with the welcome words that can play now: keeps them on the top bar and
 * shows them in turn, one every ROTATE_PERIOD ms; with none the line is emptied.
 */
public class WelcomeWordScheduler implements Runnable {
    public static final long ROTATE_PERIOD = 10 * 1000;

    public final WelcomeFilterTask task;
    public final List<WelcomeWordItem> words;

    public WelcomeWordScheduler(WelcomeFilterTask task, List<WelcomeWordItem> words) {
        this.task = task;
        this.words = words;
    }

    @Override
    public void run() {
        HomeTopViewFragment fragment = task.fragment;
        fragment.welcomeWords = words;
        fragment.wordIndex = 0;
        if (fragment.clockTimer != null) {
            fragment.clockTimer.cancel();
            fragment.clockTimer = null;
        }
        if (words.isEmpty()) {
            fragment.binding.tvWelcomeWord.setText("");
            return;
        }
        fragment.clockTimer = new Timer();
        fragment.clockTimer.schedule(new WelcomeWordTask2(fragment, words), 0, ROTATE_PERIOD);
    }
}
