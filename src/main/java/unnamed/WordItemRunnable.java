package unnamed;

import android.media.ViviTV.model.WelcomeWordItem;

/**
 * Shows one welcome word on the logo top bar; posted to the view by WelcomeWordRotateTask.
 */
public class WordItemRunnable implements Runnable {
    public final WelcomeWordRotateTask task;
    public final WelcomeWordItem word;

    public WordItemRunnable(WelcomeWordRotateTask task, WelcomeWordItem word) {
        this.task = task;
        this.word = word;
    }

    @Override
    public void run() {
        task.logo.binding.tvWelcomeWord.setText(word.getContent());
    }
}
