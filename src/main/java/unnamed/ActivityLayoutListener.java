package unnamed;

import android.media.ViviTV.activity.VideoAlbumActivityBase;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * At the album screen's first layout, puts the player on the small container's bounds, then stops
 * listening.
 */
public class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final VideoAlbumActivityBase activity;

    public ActivityLayoutListener(VideoAlbumActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.videoContainer.getLayoutParams();
        params.width = activity.smallContainer.getMeasuredWidth();
        params.height = activity.smallContainer.getMeasuredHeight();
        params.leftMargin = activity.smallContainer.getLeft();
        params.topMargin = activity.smallContainer.getTop();
        activity.videoContainer.setLayoutParams(params);
    }
}
