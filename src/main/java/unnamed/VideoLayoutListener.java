package unnamed;

import android.media.ViviTV.activity.VideoDetailsPortraitActivity;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Places the player container over rl_vod_container_refer after the first layout pass that gives
 * the place holder a size, and keeps that size as the portrait size toggleFullScreen goes back to.
 * It then removes itself, so later passes (full screen, the resize animation) leave the container
 * alone.
 */
public final class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final VideoDetailsPortraitActivity activity;

    public VideoLayoutListener(VideoDetailsPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int width = activity.binding.rlVodContainerRefer.getMeasuredWidth();
        int height = activity.binding.rlVodContainerRefer.getMeasuredHeight();
        if (width == 0 || height == 0) {
            return;
        }
        activity.binding.rlMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.targetWidth = width;
        activity.targetHeight = height;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.binding.flVodContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        params.leftMargin = activity.binding.rlVodContainerRefer.getLeft();
        params.topMargin = activity.binding.rlVodContainerRefer.getTop();
        activity.binding.flVodContainer.setLayoutParams(params);
    }
}
