package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.VideoDetailInfo;

/**
 * Ends a VideoDetailsLoadTask whose details came without their episodes loaded
 * (AppHelper.loadVideoSets): the full details open the task's details screen, a failure shows the
 * task's failure toast.
 */
public class VideoSetCallback implements VideoDetailListener {

    public final VideoDetailsLoadTask task;

    public VideoSetCallback(VideoDetailsLoadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int code) {
        IconToast iconToast = new IconToast(task.context);
        iconToast.setIconResource(R.drawable.ic_toast_fail);
        if (iconToast.messageView != null) {
            iconToast.messageView.setText(String.format("%s（%d）", task.context.getString(R.string.details_load_failed), code));
        }
        iconToast.show();
    }

    /**
     * The layout the task was given, else the app's details layout.
     */
    @Override
    public void onSuccess(VideoDetailInfo info) {
        if (task.launchActivity(info, task.detailsMode)) {
            return;
        }
        task.launchActivity(info, MainApp.allInOneDetails ? DetailsLayout.DETAILS_ALL_IN_ONE : DetailsLayout.DETAILS_DEFAULT);
    }
}
