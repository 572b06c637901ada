package unnamed;

import android.media.ViviTV.activity.VideoAlbumActivityV2;
import android.media.ViviTV.model.VideoDetailInfo;

/**
 * Holds the activity and the tag this listener was built for. Both are fixed.
 */
public class VideoTagClickListener implements OnTagClickListener{
	public final VideoAlbumActivityV2 activity;
	public final VideoDetailInfo.VideoTagInfo tagInfo;
	public VideoTagClickListener(VideoAlbumActivityV2 activity,VideoDetailInfo.VideoTagInfo tagInfo){
		this.activity = activity;
		this.tagInfo = tagInfo;
	}
}
