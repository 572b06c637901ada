package unnamed;

import android.media.ViviTV.activity.LabelListActivity;
import android.media.ViviTV.adapters.LabelVideoListAdapter;

/**
 * Puts the focus marker on the first video of the first label row, so that row's strip takes the
 * focus when it is bound. Does nothing while that row has no adapter or no videos yet; the strip
 * posts it again after its first non-empty load.
 */
public class ScrollPositionRunnable implements Runnable {
    public final LabelListActivity activity;

    public ScrollPositionRunnable(LabelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adapter == null) {
            return;
        }
        LabelVideoListAdapter first = activity.adapter.adapterCache.get(0);
        if (first != null) {
            first.onProgress(0);
        }
    }
}
