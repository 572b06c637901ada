/*
 * Adapter click listener that passes the clicked video to the fragment's static playVideo method
 * and ignores the position.
 */
package unnamed;

import android.media.ViviTV.fragmens.BaseVideoListFragment;
import android.media.ViviTV.model.VideoInfo;

public class VideoItemClickForwarder implements VideoListAdapter2.ItemClickListener {
	public final BaseVideoListFragment fragment;

	public VideoItemClickForwarder(BaseVideoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position, VideoInfo info) {
		BaseVideoListFragment.playVideo(this.fragment, info);
	}
}
