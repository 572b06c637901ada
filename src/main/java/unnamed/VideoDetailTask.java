package unnamed;

import android.content.Context;
import android.media.ViviTV.model.LoadDataResult;
import android.media.ViviTV.model.VideoDetailInfo;
import android.os.AsyncTask;

/**
 * Loads the details of one video (get_movie_info) off the UI thread and hands them to the
 * listener: onSuccess with the details, otherwise onFailure with the error code.
 */
public class VideoDetailTask extends AsyncTask<Void, Void, LoadDataResult<VideoDetailInfo>> {
    public final Context context;
    public final int videoId;
    public final VideoDetailListener listener;

    public VideoDetailTask(Context context, int videoId, VideoDetailListener listener) {
        this.context = context;
        this.videoId = videoId;
        this.listener = listener;
    }

    @Override
    protected LoadDataResult<VideoDetailInfo> doInBackground(Void... voids) {
        return AppHelper.getMovieInfo(context, videoId);
    }

    @Override
    protected void onPostExecute(LoadDataResult<VideoDetailInfo> result) {
        if (listener == null) {
            return;
        }
        // A load without details and without an error code counts as the generic failure -4001.
        if (result == null || result.getErrorCode() != 0 || result.getData() == null) {
            int code = result == null || result.getErrorCode() == 0 ? -4001 : result.getErrorCode();
            listener.onFailure(code);
            return;
        }
        listener.onSuccess(result.getData());
    }
}
