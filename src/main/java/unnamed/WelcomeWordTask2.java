/*
 * Timer task that cycles through welcome words. Each run posts the word at the fragment's
 * wordIndex to the word view on the main thread, then advances the index.
 */
package unnamed;

import android.media.ViviTV.home.HomeTopViewFragment;
import android.media.ViviTV.model.WelcomeWordItem;

import java.util.List;
import java.util.TimerTask;

public class WelcomeWordTask2 extends TimerTask {

  public WelcomeWordTask2(HomeTopViewFragment fragment, List<WelcomeWordItem> list) {
    this.fragment = fragment;
    this.words = list;
  }

    @Override
    public void run() {
        // An index past the end, or a negative one, restarts at 0; with 3 words, for example, runs
        // show indices 0, 1 and 2, then wrap to 0. An empty list makes get throw
        // IndexOutOfBoundsException.
        if (this.fragment.wordIndex >= this.words.size() || this.fragment.wordIndex < 0) {
            this.fragment.wordIndex =0;
        }
        WelcomeWordItem wordItem = (WelcomeWordItem) this.words.get(this.fragment.wordIndex);
        //在主线程上显示当前欢迎语
        this.fragment.binding.tvWelcomeWord.post(new WelcomeWordTask(this, wordItem));
        // The shared index is incremented after posting, and the next run wraps it if it has
        // passed the end.
        fragment.wordIndex++;
    }

  public final HomeTopViewFragment fragment;
  public final List words;
}
