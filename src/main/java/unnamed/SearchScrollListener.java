/*
 * Loads the next search page once the results list is scrolled to its end.
 */
package unnamed;

import android.media.ViviTV.activity.SearchActivity;
import android.widget.AbsListView;

public class SearchScrollListener implements AbsListView.OnScrollListener {
    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True once the first visible index reaches total minus visible, e.g. 20 items with 8
        // visible triggers at index 12. Because onScroll fires repeatedly, loadNextPage can be
        // called again for the same end position, and an empty list (0 >= 0) triggers it too.
        if (firstVisibleItem >= totalItemCount - visibleItemCount) {
            SearchActivity.loadNextPage(this.activity);
        }
    }
}
