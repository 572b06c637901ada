package unnamed;

import android.app.Activity;
import android.media.ViviTV.model.LoadDataResult;
import android.media.ViviTV.model.VideoDetailInfo;
import android.os.AsyncTask;

/**
 * Loads the album details of one video (get_album_info) off the UI thread for a screen: the
 * details go to the listener's onSuccess, a failed load to onFailure with its code. Details the
 * user may not play open the access prompt instead (its positive button leads to settings).
 */
public class VideoDetailLoadTask extends AsyncTask<Void, Void, LoadDataResult<VideoDetailInfo>> {

    public final Activity activity;
    public final int videoId;
    /**
     * Sent as IsSearch.
     */
    public final boolean positivePlay;
    public final VideoDetailListener listener;

    public VideoDetailLoadTask(Activity activity, int videoId, boolean positivePlay, VideoDetailListener listener) {
        this.activity = activity;
        this.videoId = videoId;
        this.positivePlay = positivePlay;
        this.listener = listener;
    }

    @Override
    protected LoadDataResult<VideoDetailInfo> doInBackground(Void... voids) {
        return AppHelper.getVideoDetail(videoId, positivePlay, activity);
    }

    @Override
    protected void onPostExecute(LoadDataResult<VideoDetailInfo> result) {
        // Nothing reaches a screen that is going away.
        if (activity.isFinishing()) {
            return;
        }
        if (result.getErrorCode() != 0 || result.getData() == null) {
            listener.onFailure(result.getErrorCode() == 0 ? -4001 : result.getErrorCode());
            return;
        }
        if (!AppHelper.canPlayDetail(result.getData())) {
            AppHelper.showConfirmDialog(activity, new SettingDialogListener2(this));
            return;
        }
        listener.onSuccess(result.getData());
    }
}
