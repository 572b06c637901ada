package unnamed;

import android.media.ViviTV.R;
import android.media.ViviTV.activity.VideoAlbumActivityV2;
import android.media.ViviTV.model.VideoDetailInfo;

/**
 * Holds the activity and the tag this listener was built for. Both are fixed. Receives the
 * details loaded for the tag and shows them on the album screen.
 */
public class VideoTagClickListener implements VideoDetailListener{
	public final VideoAlbumActivityV2 activity;
	public final VideoDetailInfo.VideoTagInfo tagInfo;
	public VideoTagClickListener(VideoAlbumActivityV2 activity,VideoDetailInfo.VideoTagInfo tagInfo){
		this.activity = activity;
		this.tagInfo = tagInfo;
	}

	@Override
	public void onFailure(int code) {
		IconToast.makeWithText(activity, String.format("%s（%d）", activity.getString(R.string.details_load_failed), code), 0).show();
	}

	/**
	 * The album is kept under the tag id, so a later click on the tag shows it without a load.
	 */
	@Override
	public void onSuccess(VideoDetailInfo info) {
		activity.detailCache.put(tagInfo.getTagId(), info);
		activity.videoDetail = info;
		activity.showVideo();
	}
}
