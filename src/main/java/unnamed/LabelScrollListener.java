package unnamed;

import android.media.ViviTV.activity.LabelListActivity;

/**
 * Asks the label screen for the next page of rows when the list is scrolled to within
 * visibleThreshold rows of its end.
 */
public class LabelScrollListener extends EndlessScrollListener {
    public final LabelListActivity activity;

    public LabelScrollListener(LabelListActivity activity, int visibleThreshold) {
        super(visibleThreshold);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        activity.loadLabels(page);
    }
}
