package unnamed;

import android.media.ViviTV.activity.VideoAlbumActivityV2;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * At the album screen's first layout, puts the player on the placeholder's bounds (the small
 * player), then stops listening.
 */
public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final VideoAlbumActivityV2 activity;

    public LayoutReadyListener(VideoAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.playerContainer.getLayoutParams();
        params.width = activity.placeholderLayout.getMeasuredWidth();
        params.height = activity.placeholderLayout.getMeasuredHeight();
        params.leftMargin = activity.placeholderLayout.getLeft();
        params.topMargin = activity.placeholderLayout.getTop();
        activity.playerContainer.setLayoutParams(params);
    }
}
