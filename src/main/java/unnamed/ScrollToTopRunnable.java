/*
 * Smoothly scrolls the fragment's recycler view back to its first item when run; the recyclerView
 * field must be set by then.
 */
package unnamed;

import android.media.ViviTV.fragmens.BaseHomeItemFragment;

public class ScrollToTopRunnable implements Runnable {
    public final BaseHomeItemFragment fragment;

    public ScrollToTopRunnable(BaseHomeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.smoothScrollToPosition(0);
    }
}
