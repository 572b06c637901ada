/*
 * Runs the live player in a portrait layout, with the video area above a channel-list fragment,
 * and switches between that and landscape fullscreen. toggleOrientation carries each switch: it
 * requests the new orientation, swaps the button icon and control-panel layout, shows or hides the
 * channel list, then animates the video container toward the rotated size. isFullscreen is shared
 * state that the back, edge-touch and tap handlers read to decide what to do. In portrait these
 * handlers mostly claim the input without acting; in fullscreen they drive the channel popup and
 * controls. onCreate builds the channel fragment and points it at the channel that was loaded
 * before it existed.
 */
package android.media.ViviTV.player;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.ChannelListFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import unnamed.AppHelper;
import unnamed.ConfigStore;

public class LivePlayerVertical extends LivePlayer implements View.OnClickListener {

    // 屏幕方向调整按钮
    public ImageView orientationButton;

    /**
     * True only between a toggle into landscape and the next toggle back; the input handlers
     * branch on it.
     */
    public boolean isFullscreen = false;//全屏标志
    public FrameLayout videoContainer;// 视频播放容器
    public FrameLayout channelContainer;// 频道列表容器
    public FrameLayout playerLayout;// 视频播放容器
    public ChannelListFragment channelListFragment;

    /**
     * Passed to the channel fragment in onCreate.
     */
    public ChannelListFragment.ChannelSelectionListener channelListListener = new ChannelListFragment.ChannelSelectionListener() {
    };

    /**
     * Moves the list's selection to the given category and channel index. Before onCreate creates
     * the fragment this does nothing, so a channel loaded earlier is applied by the call at the
     * end of onCreate.
     */
    @Override
    public void onChannelLoaded(String type, int position) {
        if (channelListFragment != null) {
            channelListFragment.currentTid = type;
            channelListFragment.currentChannelIndex = position;
            channelListFragment.selectTypeById(type, true);
        }
    }

    /**
     * The direction comes from ConfigStore.isLandscape, the current configuration, not from
     * isFullscreen. The branches mirror each other; only the portrait branch closes an open
     * channel popup, because the fullscreen popup has no place in the split layout.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void toggleOrientation() {
        boolean isPortrait = !ConfigStore.isLandscape(this);

        if (isPortrait) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            orientationButton.setImageResource(R.drawable.ic_fullscreen_exit_white_24dp);
            controlPanel.setWindowLayout(false);
            RelativeLayout.LayoutParams layoutParams = null;
            // Only RelativeLayout parameters are resized; any other parent leaves playerLayout as
            // it is.
            if (playerLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
            }
            if (null != layoutParams) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                playerLayout.setLayoutParams(layoutParams);
            }
            channelContainer.setVisibility(View.GONE);
            isFullscreen = true;



        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationButton.setImageResource(R.drawable.ic_fullscreen_white_24dp);
            controlPanel.setWindowLayout(true);
            RelativeLayout.LayoutParams layoutParams = null;
            if (playerLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
            }
            if (null != layoutParams) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // WRAP_CONTENT lets the player take its natural height again so the channel list
                // below gets the rest of the screen.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                playerLayout.setLayoutParams(layoutParams);
            }
            channelContainer.setVisibility(View.VISIBLE);
            if (isChannelPopupShowing()) {
                channelListPopup.dismiss();
            }
            isFullscreen = false;

        }

        // 动画逻辑
        RelativeLayout.LayoutParams videoLp = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        // With no layout parameters the orientation and visibility changes above still apply and
        // only the animation is skipped.
        if (videoLp == null) {
            return;
        }
        // 根布局尺寸
        final int measuredHeight = rootLayout.getMeasuredHeight();
        // Read before the new orientation is laid out, so these are still the pre-rotation sizes.
        final int measuredWidth = rootLayout.getMeasuredWidth();
        // 视频容器尺寸是否与根布局不同
        boolean sizeChanged = videoContainer.getMeasuredHeight() != rootLayout.getMeasuredHeight()
                || videoContainer.getMeasuredWidth() != rootLayout.getMeasuredWidth();
        // 动画合集
        AnimatorSet animatorSet = new AnimatorSet();
        // 动画：宽、高、左缩进、上缩进
        final ValueAnimator widthAnimator = new ValueAnimator();
        final ValueAnimator heightAnimator = new ValueAnimator();
        final ValueAnimator leftAnimator = new ValueAnimator();
        final ValueAnimator topAnimator = new ValueAnimator();

        // 宽
        widthAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimator.setDuration(200);
        // Only the width animator has an update listener. Because all four animators start
        // together and run 200 ms with the same interpolator, it reads the other three values in
        // step and applies all four at once.
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
                lp.width = (Integer) widthAnimator.getAnimatedValue();
                lp.height = (Integer) heightAnimator.getAnimatedValue();
                // A negative width or height skips the frame without calling setLayoutParams.
                if (lp.height < 0 || lp.width < 0) {
                    return;
                }
                lp.leftMargin = (Integer) leftAnimator.getAnimatedValue();
                lp.topMargin = (Integer) topAnimator.getAnimatedValue();
                videoContainer.setLayoutParams(lp);
            }

        });
        // 高度
        heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        heightAnimator.setDuration(200);
        // 左缩进
        leftAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        leftAnimator.setDuration(200);
        // 上缩进
        topAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        topAnimator.setDuration(200);

        // 目标：旋转后宽度取根布局高度，高度取根布局宽度
        widthAnimator.setIntValues(videoContainer.getMeasuredWidth(), measuredHeight);
        heightAnimator.setIntValues(videoContainer.getMeasuredHeight(), measuredWidth);
        // 目标：左对齐,上对齐
        leftAnimator.setIntValues(videoContainer.getLeft(), 0);
        topAnimator.setIntValues(videoContainer.getTop(), 0);

        animatorSet.playTogether(widthAnimator, heightAnimator, leftAnimator, topAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // sizeChanged was captured before the animation, so focus follows the container's
                // starting size, not its final one.
                if (sizeChanged) {
                    // 尺寸变化时视频控件获取焦点
                    videoView.requestFocus();
                } else {
                    // 否则视频容器获取焦点
                    videoContainer.requestFocus();
                }
                // Snaps to the exact targets in case the last animated frame stopped short, then
                // reapplies the current aspect mode for the new size.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
                lp.leftMargin = 0;
                lp.topMargin = 0;
                lp.width = measuredHeight;
                lp.height = measuredWidth;
                videoContainer.setLayoutParams(lp);
                videoView.setZoomMode(aspectMode.value);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
        animatorSet.start();
    }

    @Override
    public boolean consumeBack() {
        boolean consumed = false;
        if (isFullscreen && isChannelPopupShowing()) {
            channelListPopup.dismiss();
            consumed = true;
        }
        // 判断是否播放控制条显示中，显示中的话消费返回
        if (controlPanel != null && controlPanel.isShown()) {
            showControl(3000);
            consumed = true;
        }

        // 全屏返回，判断全屏--转为非全屏
        if (!consumed && isFullscreen) {
            toggleOrientation();
            return true;
        } else if (!consumed && isForeground) {
            handleBackExit();
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean isEdgeTouch(DisplayMetrics dm) {
        if (isChannelPopupShowing() && isFullscreen) {
            AppHelper.dismissPopup(channelListPopup);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onRightTap() {
        if (isFullscreen) {
            toggleChannelMenu();
        }
        return true;
    }

    @Override
    public boolean onLeftTap() {
        if (isFullscreen) {
            super.onLeftTap();
        }
        return true;
    }

    @Override
    public boolean onBottomSwipe() {
        hideControlIfShown();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate so the window starts without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // These lookups follow super.onCreate because they need the views of the layout that
        // getLayoutId names.
        orientationButton = (ImageView) findViewById(R.id.play_mode_button);
        orientationButton.setOnClickListener(this);
        videoContainer = (FrameLayout) findViewById(R.id.player_container);
        channelContainer = (FrameLayout) findViewById(R.id.popup_channel_list);
        playerLayout = (FrameLayout) findViewById(R.id.player_layout);

        channelListFragment = new ChannelListFragment();
        channelListFragment.channelSelectionListener = channelListListener;
        // The fragment goes into the same frame that channelContainer refers to, so hiding that
        // container hides the list.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.popup_channel_list, channelListFragment);
        transaction.commit();
        // the channel loaded by super.onCreate, for the list to open on it
        if (channelListPopup != null) {
            onChannelLoaded(channelListPopup.currentTid, channelIndex);
        }
    }

    @Override
    public int getLayoutId() {
        // Portrait layout holding play_mode_button, player_container, player_layout and
        // popup_channel_list, which onCreate looks up.
        return R.layout.activity_live_play_vertical_player;
    }

    @Override
    public void onClick(View v) {
        // showControl(0) runs before the toggle so the control panel is shown while its layout
        // changes.
        if (v.getId() == R.id.play_mode_button) {
            showControl(0);
            toggleOrientation();
        }
    }


}
