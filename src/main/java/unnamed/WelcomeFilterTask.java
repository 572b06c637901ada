/*
 * Timer task that collects the welcome words that can play now and hands them to the fragment only
 * when that set differs from fragment.welcomeWords. The hand-off is posted to tvWelcomeWord, so
 * WelcomeWordScheduler runs on the UI thread rather than the timer thread.
 */
package unnamed;

import android.media.ViviTV.home.HomeTopViewFragment;
import android.media.ViviTV.model.WelcomeWordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimerTask;

public class WelcomeFilterTask extends TimerTask {
  public final HomeTopViewFragment fragment;
  public final List items;

  @Override
  public void run() {
    ArrayList arrayList = new ArrayList();
    for (int i = 0; i < this.items.size(); i++) {
      WelcomeWordItem welcomeWordItem = (WelcomeWordItem) this.items.get(i);
      if (welcomeWordItem != null && welcomeWordItem.canPlayNow()) {
        arrayList.add(welcomeWordItem);
      }
    }
    HomeTopViewFragment fragment2 = this.fragment;
    int zero = HomeTopViewFragment.ZERO;
    Objects.requireNonNull(fragment2);
    boolean changed = true;
    // Equal sizes with every new id found among the old ids count as unchanged. For example, old
    // ids {a, b} with new {b, a} skip the post, while new {a, c} posts. A null old list or any
    // size change always posts.
    if (fragment2.welcomeWords != null && arrayList.size() == fragment2.welcomeWords.size()) {
      HashMap hashMap = new HashMap();
      for (int i2 = 0; i2 < fragment2.welcomeWords.size(); i2++) {
        hashMap.put(((WelcomeWordItem) fragment2.welcomeWords.get(i2)).getItemId(), "");
      }
      int i3 = 0;
      while (true) {
        if (i3 < arrayList.size()) {
          if (!hashMap.containsKey(((WelcomeWordItem) arrayList.get(i3)).getItemId())) {
            break;
          }
          i3++;
        } else {
          changed = false;
          break;
        }
      }
    }
    if (changed) {
      this.fragment.binding.tvWelcomeWord.post(new WelcomeWordScheduler(this, arrayList));
    }
  }

  public WelcomeFilterTask(HomeTopViewFragment fragment, List items) {
    this.fragment = fragment;
    this.items = items;
  }
}
