/*
 * Shows the current video's recommendations in a grid and starts a details load for whichever one
 * is clicked. onCreateView reads videoInfo.recommends from the parent fragment, so videoInfo must
 * be set before the view is built. D-pad keys on the grid go to a VideoRecommendKeyListener that
 * is given both this fragment and the grid.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;
import android.media.ViviTV.model.VideoInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.Nullable;

import unnamed.VideoDetailsLoadTask;
import unnamed.VideoListAdapter2;
import unnamed.VideoRecommendKeyListener;

public class VideoRecommendFragment extends VideoSlaveFragment implements VideoListAdapter2.ItemClickListener {

	public GridView gridView;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.video_recommend_grid_view, null);
		gridView = (GridView) v.findViewById(R.id.gridview_recommend);
		gridView.setSelector(R.drawable.gul_video_play_list_selector_holo_light);
		VideoListAdapter2 adapter = new VideoListAdapter2(getActivity(), videoInfo.recommends, false);
		adapter.itemClickListener = this;
		gridView.setAdapter(adapter);
		gridView.setOnKeyListener(new VideoRecommendKeyListener(this, gridView));

		return v;
	}

	@Override
	public void requestFocusOnChild() {
		gridView.requestFocus();
		// Selecting the first visible position puts the highlight on a cell already on screen
		// instead of jumping back to position 0.
		gridView.setSelection(gridView.getFirstVisiblePosition());
	}

	@Override
	public void onItemClick(int position, VideoInfo video) {
		// A null item is ignored, so no task starts.
		if(video == null) {
			return;
		}
		new VideoDetailsLoadTask(getActivity(), String.valueOf(video.getId()), false).execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
}
