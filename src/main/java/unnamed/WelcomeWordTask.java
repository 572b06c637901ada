package unnamed;

import android.media.ViviTV.model.WelcomeWordItem;

/**
 * Shows one welcome word on the top bar; posted to the view by WelcomeWordTask2.
 */
public class WelcomeWordTask implements Runnable {
    public final WelcomeWordTask2 task;
    public final WelcomeWordItem word;

    public WelcomeWordTask(WelcomeWordTask2 task, WelcomeWordItem word) {
        this.task = task;
        this.word = word;
    }

    @Override
    public void run() {
        task.fragment.binding.tvWelcomeWord.setText(word.getContent());
    }
}
