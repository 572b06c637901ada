package android.media.ViviTV.fragmens;

import android.media.ViviTV.model.VideoDetailInfo;

/**
 * A page of a video details screen. The screen sets videoInfo, the video the page shows, before it
 * adds the page.
 */
public abstract class VideoSlaveFragment extends BaseSlaveFragment {
    public VideoDetailInfo videoInfo;
}
