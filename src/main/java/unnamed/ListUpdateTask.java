package unnamed;

import android.media.ViviTV.home.TopViewFragmentLeftLogo;
import android.media.ViviTV.model.WelcomeWordItem;

import java.util.List;
import java.util.Timer;

/**
 * Runs on the UI thread with the welcome words that can play now: keeps them on the logo top bar
 * and shows them in turn, one every WelcomeWordScheduler.ROTATE_PERIOD ms; with none the line is
 * emptied.
 */
public class ListUpdateTask implements Runnable {
    public final WelcomeItemsCheckTask task;
    public final List<WelcomeWordItem> words;

    public ListUpdateTask(WelcomeItemsCheckTask task, List<WelcomeWordItem> words) {
        this.task = task;
        this.words = words;
    }

    @Override
    public void run() {
        TopViewFragmentLeftLogo fragment = task.logoFragment;
        fragment.welcomeWords = words;
        fragment.logoIndex = 0;
        if (fragment.refreshTimer != null) {
            fragment.refreshTimer.cancel();
            fragment.refreshTimer = null;
        }
        if (words.isEmpty()) {
            fragment.binding.tvWelcomeWord.setText("");
            return;
        }
        fragment.refreshTimer = new Timer();
        fragment.refreshTimer.schedule(new WelcomeWordRotateTask(fragment, words), 0, WelcomeWordScheduler.ROTATE_PERIOD);
    }
}
