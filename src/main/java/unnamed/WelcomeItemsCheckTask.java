/*
 * Timer task that collects the welcome items playable right now. If that set differs from the one
 * the logo fragment shows, it posts a ListUpdateTask on the welcome-word view, so the update runs
 * on the UI thread.
 */
package unnamed;

import android.media.ViviTV.home.TopViewFragmentLeftLogo;
import android.media.ViviTV.model.WelcomeWordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimerTask;

public class WelcomeItemsCheckTask extends TimerTask {
    public final List<WelcomeWordItem> items;
    public final TopViewFragmentLeftLogo logoFragment;

    public WelcomeItemsCheckTask(TopViewFragmentLeftLogo logoFragment, List<WelcomeWordItem> list) {
        this.logoFragment = logoFragment;
        this.items = list;
    }

    @Override
    public void run() {
        List arrayList = new ArrayList();
        for (int i = 0; i < this.items.size(); i++) {
            WelcomeWordItem welcomeWordItem = (WelcomeWordItem) this.items.get(i);
            // Null items and items that cannot play now are left out.
            if (welcomeWordItem != null && welcomeWordItem.canPlayNow()) {
                arrayList.add(welcomeWordItem);
            }
        }
        int defaultFlag = TopViewFragmentLeftLogo.defaultFlag;
        Objects.requireNonNull(this.logoFragment);
        // Refresh only when the playable items differ from the ones already shown
        boolean changed = true;
        // When nothing is shown yet or the counts differ, changed stays true and a refresh is
        // posted.
        if (this.logoFragment.welcomeWords != null && arrayList.size() == this.logoFragment.welcomeWords.size()) {
            // Only the keys are used; they hold the item ids of what is shown.
            Map hashMap = new HashMap();
            for (int i3 = 0; i3 < this.logoFragment.welcomeWords.size(); i3++) {
                hashMap.put(this.logoFragment.welcomeWords.get(i3).getItemId(), "");
            }
            changed = false;
            // Example: shown [A, B] and playable [B, A] gives no refresh, but playable [A, C]
            // refreshes because C is missing. Playable [A, A] against shown [A, B] also counts as
            // unchanged.
            for (int i4 = 0; i4 < arrayList.size(); i4++) {
                if (!hashMap.containsKey(((WelcomeWordItem) arrayList.get(i4)).getItemId())) {
                    changed = true;
                    break;
                }
            }
        }
        if (changed) {
            this.logoFragment.binding.tvWelcomeWord.post(new ListUpdateTask(this, arrayList));
        }
    }
}
