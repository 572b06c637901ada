/*
 * Timer task that cycles through the fragment's welcome words: each run shows the word at
 * logoIndex and then advances the index.
 */
package unnamed;

import android.media.ViviTV.home.TopViewFragmentLeftLogo;
import android.media.ViviTV.model.WelcomeWordItem;

import java.util.List;
import java.util.TimerTask;

public class WelcomeWordRotateTask extends TimerTask {
    public final TopViewFragmentLeftLogo logo;
    public final List<WelcomeWordItem> words;

    public WelcomeWordRotateTask(TopViewFragmentLeftLogo topViewFragment, List<WelcomeWordItem> fullList) {
        this.logo = topViewFragment;
        this.words = fullList;
    }

    @Override
    public void run() {
        // An out-of-range index restarts at 0; with three words, index 3 shows word 0 and leaves
        // the index at 1.
        if (this.logo.logoIndex >= this.words.size() || this.logo.logoIndex < 0) {
            this.logo.logoIndex = 0;
        }
        WelcomeWordItem word = (WelcomeWordItem) this.words.get(this.logo.logoIndex);
        // post hands the text update to the view's UI thread, because a TimerTask runs on the
        // timer's own thread.
        this.logo.binding.tvWelcomeWord.post(new WordItemRunnable(this, word));
        TopViewFragmentLeftLogo topViewFragment = this.logo;
        topViewFragment.logoIndex++;
    }
}
