/*
 * Loads further pages of a video list during scrolling: once the visible rows reach the end of the
 * list, it asks the activity for the page after the current one, stopping at maxpage.
 */
package unnamed;

import android.media.ViviTV.activity.LabelVideoListActivity;
import android.media.ViviTV.model.VideoList;
import android.widget.AbsListView;

public class VideoListScrollListener implements AbsListView.OnScrollListener {


    public final LabelVideoListActivity activity;

    public VideoListScrollListener(LabelVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        VideoList videoList = activity.videoList;
        // Without a list there is no maxpage to compare against, so nothing loads.
        if (videoList == null) return;

        // Near the end of the list: load the next page if there is one
        if (firstVisibleItem >= totalItemCount - visibleItemCount) {
            int tempPage = activity.currentPage;
            // For example, page 2 of 3 loads page 3, while page 3 of 3 loads nothing.
            if (tempPage < videoList.maxpage) {
                tempPage += 1;
                activity.loadPage(tempPage);

            }
        }
    }
}
