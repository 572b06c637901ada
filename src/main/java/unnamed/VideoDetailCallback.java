package unnamed;

import android.media.ViviTV.model.VideoDetailInfo;

import android.app.Activity;

/**
 * Hands the result of a details load to the target only while the screen that asked for it is
 * still open.
 */
public class VideoDetailCallback implements VideoDetailListener {
    public final Activity activity;
    public final VideoDetailListener target;

    public VideoDetailCallback(Activity activity, VideoDetailListener target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onFailure(int code) {
        if (!activity.isFinishing()) {
            target.onFailure(code);
        }
    }

    @Override
    public void onSuccess(VideoDetailInfo info) {
        if (!activity.isFinishing()) {
            target.onSuccess(info);
        }
    }
}
