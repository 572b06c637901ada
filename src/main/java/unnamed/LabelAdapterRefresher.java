/*
 * Runnable that calls notifyDataSetChanged on the stored LabelListActivity.LabelAdapter when run.
 * The field named activity holds that adapter.
 */
package unnamed;

import android.media.ViviTV.activity.LabelListActivity;

public class LabelAdapterRefresher implements Runnable {
    public final LabelListActivity.LabelAdapter activity;
    public LabelAdapterRefresher(LabelListActivity.LabelAdapter adapter) {
    activity = adapter;
    }

    @Override
    public void run() {
        activity.notifyDataSetChanged();
    }
}
