package unnamed;

import android.media.ViviTV.model.VideoDetailInfo;

/**
 * The result of a video details load (VideoDetailTask): the details, or the error code.
 */
public interface VideoDetailListener {

    void onFailure(int code);

    void onSuccess(VideoDetailInfo info);
}
