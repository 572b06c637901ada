/*
 * Passes a click on a search result to SearchActivity.onResultClicked with the activity and
 * position; the VideoInfo argument is ignored.
 */
package unnamed;

import android.media.ViviTV.activity.SearchActivity;
import android.media.ViviTV.model.VideoInfo;

public class SearchActivityListener implements VideoListAdapter2.ItemClickListener {

	public final SearchActivity activity;
	
	public SearchActivityListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position, VideoInfo info) {
		SearchActivity.onResultClicked(activity, position);
	}
}
