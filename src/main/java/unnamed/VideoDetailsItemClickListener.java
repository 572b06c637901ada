/*
 * Opens a recommended video from the details screen. The click position selects an entry in the
 * activity's recommends list. A non-null entry starts a VideoDetailsLoadTask with its id as a
 * string and false, and a null entry is ignored.
 */
package unnamed;

import android.media.ViviTV.activity.VideoDetailsPortraitActivity;
import android.media.ViviTV.model.VideoInfo;
import android.view.View;
import android.widget.AdapterView;

public final class VideoDetailsItemClickListener implements AdapterView.OnItemClickListener {

	public final VideoDetailsPortraitActivity activity;
	
	public VideoDetailsItemClickListener(VideoDetailsPortraitActivity videoDetailsActivity) {
		this.activity = videoDetailsActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VideoInfo info = activity.videoDetailInfo.recommends.get(position);
		if (info != null) {
			new VideoDetailsLoadTask(activity, String.valueOf(info.id), false).execute();
		}
	}
}
