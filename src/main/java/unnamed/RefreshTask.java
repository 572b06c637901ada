package unnamed;

import android.media.ViviTV.adapters.HomeRecyclerViewAdapter;

/**
 * Refreshes a home grid's cells, run after the current layout pass.
 */
public class RefreshTask implements Runnable {
    public final HomeRecyclerViewAdapter adapter;
    public final boolean instant;

    public RefreshTask(HomeRecyclerViewAdapter adapter, boolean instant) {
        this.adapter = adapter;
        this.instant = instant;
    }

    @Override
    public void run() {
        adapter.refresh(instant);
    }
}
