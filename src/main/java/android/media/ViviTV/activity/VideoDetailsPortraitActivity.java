/*
 * Shows a video's details in portrait with an embedded player that can grow to full screen.
 * onCreate binds the views, fills the text rows from the VideoDetailInfo in the VODEXTRA intent
 * bundle, builds the episode, recommendation and star lists, picks the starting episode from a
 * saved play record, and adds a VodPlayFragment into the player container. The fragment calls back
 * through PlayerHost to ask for full screen, a retry or an episode switch. toggleFullScreen then
 * switches the requested orientation through OrientationController and animates the container
 * between the reference layout's box and the root's size. Both the back key and the back button
 * also go through the orientation controller.
 */
package android.media.ViviTV.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.RelevantStarAdapter;
import android.media.ViviTV.adapters.VideoEpisodeAdapterV2;
import android.media.ViviTV.databinding.LayoutActivityVideoDetailsBaseBinding;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.VideoSet;
import android.media.ViviTV.model.VideoSource;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.widget.GridViewForScrollView;
import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.media.view.FixWHRatioRelativeLayout;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.EpisodeSelectionListener;
import unnamed.OrientationController;
import unnamed.VideoDetailsItemClickListener;
import unnamed.VideoLayoutListener;
import unnamed.VideoListAdapter;
import unnamed.VodOperationWindow;
import unnamed.VodRecordRepository;

/**
 * Implements PlayerHost so the play fragment can drive full screen, retry and episode highlighting
 * here, and StarClickCallback because the star adapter's callback is set to this activity at the
 * end of onCreate.
 */
public class VideoDetailsPortraitActivity extends FragmentActivity implements VodPlayFragment.PlayerHost, RelevantStarAdapter.StarClickCallback {
    /**
     * Created once near the end of onCreate; toggleFullScreen reads its ad state, root view and
     * operation window, so a toggle before the fragment exists is not expected.
     */
    public VodPlayFragment playFragment;
    public VideoDetailInfo videoDetailInfo;
    /**
     * Width and height the container goes back to when leaving full screen; this class reads them
     * but never assigns them.
     */
    public int targetWidth;
    public int targetHeight;
    /**
     * Holds the lockCount and fullscreen state that toggleFullScreen reads and changes; it stays
     * null if onCreate finishes early, which is why onBackPressed checks it.
     */
    public OrientationController orientationHelper;
    public View currentView;
    /**
     * Stays null when the first source has only one set, because the episode row is hidden then;
     * every later use checks for null.
     */
    public VideoEpisodeAdapterV2 episodeAdapter;
    public RelevantStarAdapter starAdapter;
    public LayoutActivityVideoDetailsBaseBinding binding;
    /**
     * Episode position from the launch bundle; -1 means none was given, and it is used only when
     * no saved play record exists.
     */
    public int episodeIndex = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root can be passed to the binding and then to
        // setContentView.
        View inflate = getLayoutInflater().inflate(R.layout.layout_activity_video_details_base, null, false);
        // missingId always holds the name of the view being looked up next, so when any lookup
        // returns null the exception at the end of the method names that view; for example, a
        // layout without rv_relevant_star fails with a message ending in rvRelevantStar.
        String missingId = "flVodContainer";
        FrameLayout flVodContainer = (FrameLayout) inflate.findViewById(R.id.fl_vod_container);
        if (flVodContainer != null) {
            missingId = "gvRecommended";
            GridViewForScrollView gvRecommended = (GridViewForScrollView) inflate.findViewById(R.id.gv_recommended);
            if (gvRecommended != null) {
                missingId = "hrvVideoEpisode";
                HorizontalRecyclerView hrvVideoEpisode = (HorizontalRecyclerView) inflate.findViewById(R.id.hrv_video_episode);
                if (hrvVideoEpisode != null) {
                    missingId = "llRecommended";
                    LinearLayout llRecommended = (LinearLayout) inflate.findViewById(R.id.ll_recommended);
                    if (llRecommended != null) {
                        missingId = "llRelevantStars";
                        LinearLayout llRelevantStar = (LinearLayout) inflate.findViewById(R.id.ll_relevant_stars);
                        if (llRelevantStar != null) {
                            missingId = "llVideoEpisode";
                            LinearLayout llVideoEpisode = (LinearLayout) inflate.findViewById(R.id.ll_video_episode);
                            if (llVideoEpisode != null) {
                                missingId = "rlMain";
                                RelativeLayout rlMain = (RelativeLayout) inflate.findViewById(R.id.rl_main);
                                if (rlMain != null) {
                                    missingId = "rlVodContainerRefer";
                                    FixWHRatioRelativeLayout rlVodContainerRefer = (FixWHRatioRelativeLayout) inflate.findViewById(R.id.rl_vod_container_refer);
                                    if (rlVodContainerRefer != null) {
                                        missingId = "rvRelevantStar";
                                        RecyclerView rvRelevantStar = (RecyclerView) inflate.findViewById(R.id.rv_relevant_star);
                                        if (rvRelevantStar != null) {
                                            missingId = "tvVideoAbstract";
                                            TextView tvVideoAbstract = (TextView) inflate.findViewById(R.id.tv_video_abstract);
                                            if (tvVideoAbstract != null) {
                                                missingId = "tvVideoDetailsActor";
                                                TextView tvVideoDetailsActor = (TextView) inflate.findViewById(R.id.tv_video_details_actor);
                                                if (tvVideoDetailsActor != null) {
                                                    missingId = "tvVideoDetailsArea";
                                                    TextView tvVideoDetailsArea = (TextView) inflate.findViewById(R.id.tv_video_details_area);
                                                    if (tvVideoDetailsArea != null) {
                                                        missingId = "tvVideoDetailsCate";
                                                        TextView tvVideoDetailsCate = (TextView) inflate.findViewById(R.id.tv_video_details_cate);
                                                        if (tvVideoDetailsCate != null) {
                                                            missingId = "tvVideoDetailsDirector";
                                                            TextView tvVideoDetailsDirector = (TextView) inflate.findViewById(R.id.tv_video_details_director);
                                                            if (tvVideoDetailsDirector != null) {
                                                                missingId = "tvVideoDetailsMark";
                                                                TextView tvVideoDetailsMark = (TextView) inflate.findViewById(R.id.tv_video_details_mark);
                                                                if (tvVideoDetailsMark != null) {
                                                                    missingId = "tvVideoDetailsSetNumber";
                                                                    TextView tvVideoDetailsSetNumber = (TextView) inflate.findViewById(R.id.tv_video_details_set_number);
                                                                    if (tvVideoDetailsSetNumber != null) {
                                                                        missingId = "tvVideoDetailsVipTip";
                                                                        TextView tvVideoDetailsVipTip = (TextView) inflate.findViewById(R.id.tv_video_details_vip_tip);
                                                                        if (tvVideoDetailsVipTip != null) {
                                                                            missingId = "tvVideoDetailsYear";
                                                                            TextView tvVideoDetailsYear = (TextView) inflate.findViewById(R.id.tv_video_details_year);
                                                                            if (tvVideoDetailsYear != null) {
                                                                                missingId = "tvVideoName";
                                                                                TextView tvVideoName = (TextView) inflate.findViewById(R.id.tv_video_name);
                                                                                if (tvVideoName != null) {
                                                                                    RelativeLayout rootView = (RelativeLayout) inflate;
                                                                                    // Built only after all nineteen child views were
                                                                                    // found; the rest of the class reaches every view
                                                                                    // through this binding.
                                                                                    this.binding = new LayoutActivityVideoDetailsBaseBinding(rootView, flVodContainer, gvRecommended, hrvVideoEpisode, llRecommended, llRelevantStar, llVideoEpisode, rlMain, rlVodContainerRefer, rvRelevantStar, tvVideoAbstract, tvVideoDetailsActor, tvVideoDetailsArea, tvVideoDetailsCate, tvVideoDetailsDirector, tvVideoDetailsMark, tvVideoDetailsSetNumber, tvVideoDetailsVipTip, tvVideoDetailsYear, tvVideoName);
                                                                                    setContentView(rootView);
                                                                                    // The activity closes only when a bundle is present
                                                                                    // but carries no media; without an index entry
                                                                                    // episodeIndex falls back to -1.
                                                                                    Bundle isBundle = getIntent().getBundleExtra("VODEXTRA");
                                                                                    if (isBundle != null) {
                                                                                        this.videoDetailInfo = (VideoDetailInfo) isBundle.get("media");
                                                                                        this.episodeIndex = isBundle.getInt("index", -1);
                                                                                        if (this.videoDetailInfo == null) {
                                                                                            finish();
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                    this.binding.tvVideoName.setText(this.videoDetailInfo.title);
                                                                                    this.binding.tvVideoAbstract.setText(this.videoDetailInfo.info);
                                                                                    this.binding.tvVideoDetailsSetNumber.setText(this.videoDetailInfo.getBanben());
                                                                                    // Each row is its resource label followed directly
                                                                                    // by the value; the year and category rows put one
                                                                                    // separator character between label and value.
                                                                                    this.binding.tvVideoDetailsMark.setText(String.format(getResources().getString(R.string.video_detail_score) + "%s", this.videoDetailInfo.getMark()));
                                                                                    this.binding.tvVideoDetailsDirector.setText(String.format(getResources().getString(R.string.text_direct) + "%s", this.videoDetailInfo.getDirector()));
                                                                                    this.binding.tvVideoDetailsYear.setText(String.format(getResources().getString(R.string.text_time) + "\uff1a%s", this.videoDetailInfo.getYear()));
                                                                                    this.binding.tvVideoDetailsCate.setText(String.format(getResources().getString(R.string.text_category) + "\uff1a%s", this.videoDetailInfo.getCate()));
                                                                                    this.binding.tvVideoDetailsArea.setText(String.format(getResources().getString(R.string.text_area) + "%s", this.videoDetailInfo.getArea()));
                                                                                    this.binding.tvVideoDetailsActor.setText(String.format(getResources().getString(R.string.text_actor) + "%s", this.videoDetailInfo.getActorsName()));
                                                                                    // Type 3 shows the VIP tag, 2 shows VVIP and 1 hides
                                                                                    // the tag; any other type leaves the tag as the
                                                                                    // layout defines it.
                                                                                    if (this.videoDetailInfo.getVideoType() == 3) {
                                                                                        this.binding.tvVideoDetailsVipTip.setText("VIP");
                                                                                        this.binding.tvVideoDetailsVipTip.setVisibility(View.VISIBLE);
                                                                                    } else if (this.videoDetailInfo.getVideoType() == 2) {
                                                                                        this.binding.tvVideoDetailsVipTip.setText("VVIP");
                                                                                        this.binding.tvVideoDetailsVipTip.setVisibility(View.VISIBLE);
                                                                                    } else if (this.videoDetailInfo.getVideoType() == 1) {
                                                                                        this.binding.tvVideoDetailsVipTip.setVisibility(View.GONE);
                                                                                    }
                                                                                    // The listener is given this activity and runs on
                                                                                    // each global layout pass of the main layout.
                                                                                    this.binding.rlMain.getViewTreeObserver().addOnGlobalLayoutListener(new VideoLayoutListener(this));
                                                                                    // Orientation 0 is horizontal, matching the
                                                                                    // side-by-side episode row, so the divider drawable
                                                                                    // is drawn between neighbouring items.
                                                                                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 0);
                                                                                    dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.vd_recycleview_driver));
                                                                                    this.binding.hrvVideoEpisode.addItemDecoration(dividerItemDecoration);
                                                                                    // Only the first play source is used anywhere in
                                                                                    // this class, and the playlist must have one here. A
                                                                                    // source with a single set hides the episode row and
                                                                                    // leaves episodeAdapter null.
                                                                                    if (this.videoDetailInfo.getPlaylist().get(0).sets.size() == 1) {
                                                                                        this.binding.llVideoEpisode.setVisibility(View.GONE);
                                                                                    } else {
                                                                                        // Longer episode names use the wider item layout
                                                                                        int textViewLayoutId = R.layout.video_episode_textview;
                                                                                        // The first set's name decides the layout for the
                                                                                        // whole row: a name of four or more characters, such
                                                                                        // as one of five, picks the version2 layout, while a
                                                                                        // two-character name keeps the default.
                                                                                        if (!TextUtils.isEmpty(this.videoDetailInfo.getPlaylist().get(0).sets.get(0).setName) && this.videoDetailInfo.getPlaylist().get(0).sets.get(0).setName.length() > 3) {
                                                                                            textViewLayoutId = R.layout.video_episode_textview_version2;
                                                                                        }
                                                                                        VideoEpisodeAdapterV2 videoEpisodeAdapterV2 = new VideoEpisodeAdapterV2(this, this.videoDetailInfo.getPlaylist().get(0).sets, textViewLayoutId);
                                                                                        this.episodeAdapter = videoEpisodeAdapterV2;
                                                                                        this.binding.hrvVideoEpisode.setAdapter(videoEpisodeAdapterV2);
                                                                                        // Taps on an episode go to EpisodeSelectionListener,
                                                                                        // which is given this activity.
                                                                                        this.episodeAdapter.clickListener = new EpisodeSelectionListener(this);
                                                                                        this.episodeAdapter.getItemViewType(0);
                                                                                    }
                                                                                    // Null or empty recommendations hide the whole
                                                                                    // recommended block; otherwise item clicks go to
                                                                                    // VideoDetailsItemClickListener with this activity.
                                                                                    if (this.videoDetailInfo.recommends == null || this.videoDetailInfo.recommends.size() < 1) {
                                                                                        this.binding.llRecommended.setVisibility(View.GONE);
                                                                                    } else {
                                                                                        this.binding.gvRecommended.setAdapter(new VideoListAdapter(this, this.videoDetailInfo.recommends));
                                                                                        this.binding.gvRecommended.setOnItemClickListener(new VideoDetailsItemClickListener(this));
                                                                                    }
                                                                                    // A saved record of type 4 for this video wins over
                                                                                    // the launch index. Without one, a new record starts
                                                                                    // at the launch index, clamped so -1 becomes 0, with
                                                                                    // the other numeric arguments 0.
                                                                                    int startIndex = this.episodeIndex;
                                                                                    VodRecode remember = VodRecordRepository.getInstance(this).findRecord(this.videoDetailInfo.id, 4);
                                                                                    if (remember == null) {
                                                                                        if (startIndex < 0) {
                                                                                            startIndex = 0;
                                                                                        }
                                                                                        remember = new VodRecode(this.videoDetailInfo, 4, 0, startIndex, 0);
                                                                                    }
                                                                                    if (this.episodeAdapter != null) {
                                                                                        // The record's episode index must be within the
                                                                                        // first source's sets or get throws. This only marks
                                                                                        // one set as playing; clearing the others happens in
                                                                                        // onPlayUrlSelected.
                                                                                        this.videoDetailInfo.getPlaylist().get(0).sets.get(remember.getEpisodeIndex()).setBePlaying(true);
                                                                                        this.episodeAdapter.notifyDataSetChanged();
                                                                                    }
                                                                                    // Runs even when the episode row is hidden and has
                                                                                    // no adapter.
                                                                                    this.binding.hrvVideoEpisode.smoothScrollToPosition(remember.getEpisodeIndex());
                                                                                    Bundle b = new Bundle();
                                                                                    b.putSerializable("media", this.videoDetailInfo);
                                                                                    b.putSerializable("playinfo", remember);
                                                                                    // Replaces the launch bundle on this activity's
                                                                                    // intent with one holding media and the resolved
                                                                                    // record under playinfo; the launch index is not
                                                                                    // carried over.
                                                                                    getIntent().putExtra("VODEXTRA", b);
                                                                                    VodPlayFragment vodPlayFragment = new VodPlayFragment();
                                                                                    this.playFragment = vodPlayFragment;
                                                                                    // Fragment state is set before the transaction so it
                                                                                    // is in place when the fragment starts: input on,
                                                                                    // a final play error ends in the dialog, one retry
                                                                                    // allowed, and the listener pointing at
                                                                                    // this activity so full screen, retry and episode
                                                                                    // callbacks arrive here.
                                                                                    vodPlayFragment.inputEnabled = true;
                                                                                    vodPlayFragment.errorToastShown = false;
                                                                                    vodPlayFragment.setSourceRetryCount(1);
                                                                                    this.playFragment.setRetryCount(1);
                                                                                    this.playFragment.episodeListener = this;
                                                                                    // The fragment goes into fl_vod_container, the same
                                                                                    // frame that toggleFullScreen resizes and moves.
                                                                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                                                                    transaction.add(R.id.fl_vod_container, this.playFragment);
                                                                                    transaction.commit();
                                                                                    // With autoRotate off and the orientation listener
                                                                                    // disabled, the device sensor does not rotate the
                                                                                    // screen; orientation changes come from
                                                                                    // toggleFullScreen and onBackPressed.
                                                                                    OrientationController orientationController = new OrientationController(this, this.playFragment);
                                                                                    this.orientationHelper = orientationController;
                                                                                    orientationController.autoRotate = false;
                                                                                    orientationController.orientationListener.disable();
                                                                                    // Orientation 0 lays the relevant stars out in one
                                                                                    // horizontal row.
                                                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                                                                    layoutManager.setOrientation(0);
                                                                                    this.binding.rvRelevantStar.setLayoutManager(layoutManager);
                                                                                    VideoDetailInfo detailInfo = this.videoDetailInfo;
                                                                                    // With no stars the block is hidden and onCreate
                                                                                    // returns here, leaving starAdapter null; the
                                                                                    // orientation controller and fragment are already
                                                                                    // set up by this point.
                                                                                    if (detailInfo == null || detailInfo.getStarList() == null || this.videoDetailInfo.getStarList().size() == 0) {
                                                                                        this.binding.llRelevantStars.setVisibility(View.GONE);
                                                                                        return;
                                                                                    }
                                                                                    this.binding.llRelevantStars.setVisibility(View.VISIBLE);
                                                                                    RelevantStarAdapter relevantStarAdapter = new RelevantStarAdapter(this, this.videoDetailInfo.getStarList());
                                                                                    this.starAdapter = relevantStarAdapter;
                                                                                    this.binding.rvRelevantStar.setAdapter(relevantStarAdapter);
                                                                                    // Star taps come back to this activity through
                                                                                    // StarClickCallback.
                                                                                    this.starAdapter.callback = this;
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Full screen means the container's measured size equals the main layout's in both axes, for
     * example 1920 by 1080 for both. Measured sizes come from the last layout pass, so the answer
     * can lag behind a layout change not yet laid out.
     */
    public final boolean isFullScreen() {
        return this.binding.flVodContainer.getMeasuredHeight() == this.binding.rlMain.getMeasuredHeight() && this.binding.flVodContainer.getMeasuredWidth() == this.binding.rlMain.getMeasuredWidth();
    }

    /**
     * env forces the resize past the ad check. The orientation step always runs first; the
     * container is then animated over 200 ms from its current box to the other state's box, and
     * the direction comes from isFullScreen at call time, not from the orientation branch taken.
     */
    public final void toggleFullScreen(boolean env) {
        // Switch the requested screen orientation and the full screen button icon
        OrientationController controller = this.orientationHelper;
        // lockCount 0 requests landscape and moves to 1; 1 hands over to handleOrientationChange;
        // any other value requests portrait and resets to 0. The fullscreen flag is set true on
        // both of the branches that request an orientation.
        int state = controller.lockCount;
        if (state != 1) {
            controller.fullscreen = true;
            if (state == 0) {
                controller.activity.setRequestedOrientation(0);
                // The cover image is optional; going landscape it shows the pause icon and going
                // portrait the play icon.
                if (controller.fragment.getCoverImage() != null) {
                    controller.fragment.getCoverImage().setImageResource(controller.fragment.getPauseIconRes());
                }
                controller.lockCount = 1;
                controller.restoring = false;
            } else {
                controller.activity.setRequestedOrientation(1);
                if (controller.fragment.getCoverImage() != null) {
                    controller.fragment.getCoverImage().setImageResource(controller.fragment.getPlayIconRes());
                }
                controller.lockCount = 0;
                controller.pendingRestore = false;
            }
        } else {
            controller.handleOrientationChange();
        }
        // While an ad is still running only a forced toggle resizes the player
        if (this.playFragment != null && this.playFragment.vodAdInfo != null && this.playFragment.leftAdScheduler != null && !this.playFragment.leftAdScheduler.finished && !env) {
            // The orientation request above has already been made at this point, so only the
            // animated resize is skipped.
            return;
        }
        // Without layout params there is nothing to animate, and the call ends after the
        // orientation step.
        if (this.binding.flVodContainer.getLayoutParams() != null) {
            final AnimatorSet animatorSet = new AnimatorSet();
            // Four animators share one interpolator type and a 200 ms duration and run together;
            // only the width animator has an update listener, which reads the current values of
            // all four on every frame and writes them in one setLayoutParams call.
            final ValueAnimator widthAnimator = new ValueAnimator();
            ValueAnimator heightAnimator = new ValueAnimator();
            ValueAnimator leftAnimator = new ValueAnimator();
            ValueAnimator topAnimator = new ValueAnimator();
            widthAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            widthAnimator.setDuration(200);
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) VideoDetailsPortraitActivity.this.binding.flVodContainer.getLayoutParams();
                    layoutParams.width = ((Integer) widthAnimator.getAnimatedValue()).intValue();
                    layoutParams.height = ((Integer) heightAnimator.getAnimatedValue()).intValue();
                    // A frame with a negative width or height is not applied, so values that would
                    // read as MATCH_PARENT (-1) or WRAP_CONTENT (-2) are never written
                    // mid-animation.
                    if (layoutParams.height >= 0 && layoutParams.width >= 0) {
                        layoutParams.leftMargin = ((Integer) leftAnimator.getAnimatedValue()).intValue();
                        layoutParams.topMargin = ((Integer) topAnimator.getAnimatedValue()).intValue();
                        VideoDetailsPortraitActivity.this.binding.flVodContainer.setLayoutParams(layoutParams);
                    }
                }
            });
            heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            heightAnimator.setDuration(200);
            leftAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            leftAnimator.setDuration(200);
            topAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            topAnimator.setDuration(200);
            // Decided from measured sizes before animating: if the container does not fill the
            // main layout now, this call enters full screen.
            final boolean enterFullscreen = !isFullScreen();
            int i = 0;
            // Entering full screen swaps the main layout's measured sides and uses 0,0, so a
            // layout measured 1080 wide by 1920 tall gives a 1920 by 1080 container. Leaving uses
            // targetWidth and targetHeight at the reference layout's left and top.
            final int width = enterFullscreen ? this.binding.rlMain.getMeasuredHeight() : this.targetWidth;
            final int height = enterFullscreen ? this.binding.rlMain.getMeasuredWidth() : this.targetHeight;
            final int left = enterFullscreen ? 0 : this.binding.rlVodContainerRefer.getLeft();
            if (!enterFullscreen) {
                i = this.binding.rlVodContainerRefer.getTop();
            }
            // A final copy is needed for use inside the listener; it is 0 when entering full
            // screen.
            final int top = i;
            Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator arg0) {
                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    if (enterFullscreen) {
                        VideoDetailsPortraitActivity.this.playFragment.rootView.requestFocus();
                    } else {
                        VideoDetailsPortraitActivity.this.binding.flVodContainer.requestFocus();
                    }
                    VideoDetailsPortraitActivity.this.playFragment.inputEnabled = true;
                    // The exact targets are written again here because the last animated frame may
                    // have been dropped by the negative-size check.
                    RelativeLayout.LayoutParams isParams = (RelativeLayout.LayoutParams) VideoDetailsPortraitActivity.this.binding.flVodContainer.getLayoutParams();
                    isParams.leftMargin = left;
                    isParams.topMargin = top;
                    isParams.width = width;
                    isParams.height = height;
                    VodOperationWindow operationWindow = VideoDetailsPortraitActivity.this.playFragment.controller;
                    // The scale, quality and subtitle buttons are visible only in full screen. The
                    // operation window is dismissed and resized to the new width and height before
                    // the container's params are applied and the fragment is told the new width.
                    operationWindow.binding.btnScaleMode.setVisibility(enterFullscreen ? View.VISIBLE : View.INVISIBLE);
                    operationWindow.binding.btnQuality.setVisibility(enterFullscreen ? View.VISIBLE : View.INVISIBLE);
                    operationWindow.binding.btnSubtitle.setVisibility(enterFullscreen ? View.VISIBLE : View.INVISIBLE);
                    operationWindow.dismiss();
                    operationWindow.setWidth(width);
                    operationWindow.setHeight(height);
                    operationWindow.update();
                    VideoDetailsPortraitActivity.this.binding.flVodContainer.setLayoutParams(isParams);
                    // The fragment is told the new width once per toggle, only after the operation
                    // window and the container's params have both been updated.
                    VideoDetailsPortraitActivity.this.playFragment.onLayoutWidthChanged(width);
                }

                @Override
                public void onAnimationRepeat(Animator arg0) {
                }

                @Override
                public void onAnimationStart(Animator arg0) {
                }
            };
            animatorSet.addListener(listener);
            // Start values are the container's current measured size and its left and top
            // position, so the animation begins wherever the container is now.
            widthAnimator.setIntValues(new int[]{this.binding.flVodContainer.getMeasuredWidth(), width});
            heightAnimator.setIntValues(new int[]{this.binding.flVodContainer.getMeasuredHeight(), height});
            leftAnimator.setIntValues(new int[]{this.binding.flVodContainer.getLeft(), left});
            topAnimator.setIntValues(new int[]{this.binding.flVodContainer.getTop(), top});
            animatorSet.playTogether(new Animator[]{widthAnimator, heightAnimator, leftAnimator, topAnimator});
            animatorSet.start();
        }
    }

    @Override
    public void onFullScreenChanged(boolean isfullScreen) {
        // Toggles only when the fragment's requested state differs from the measured one, and
        // without force, so while an ad runs only the orientation changes.
        if (isFullScreen() != isfullScreen) {
            toggleFullScreen(false);
        }
    }

    @Override
    public void onPlayRetry() {
        // Always toggles with force, whatever the current state, so the running-ad check never
        // stops the resize.
        toggleFullScreen(true);
    }

    @Override
    public void onPlayUrlSelected(int index) {
        // With an index in range exactly one set of the first source is marked playing: index 2 of
        // five sets marks the third and clears the other four; an out-of-range index clears all of
        // them.
        VideoSource detail = this.videoDetailInfo.getPlaylist().get(0);
        for (int i = 0; i < detail.sets.size(); i++) {
            VideoSet set = detail.sets.get(i);
            if (i == index) {
                set.setBePlaying(true);
            } else {
                set.setBePlaying(false);
            }
        }
        // The list is refreshed only when the episode row has an adapter.
        this.binding.hrvVideoEpisode.smoothScrollToPosition(index);
        if (this.episodeAdapter != null) {
            this.episodeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The orientation controller handles the orientation before the default back handling
        // runs.
        if (this.orientationHelper != null) {
            this.orientationHelper.handleOrientationChange();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. For other keys, or outside full screen, the default handling
        // applies; in full screen a back key-up only leaves full screen, with force, and super is
        // not called for it.
        if (event.getKeyCode() != 4 || !isFullScreen()) {
            return super.onKeyUp(keyCode, event);
        }
        toggleFullScreen(true);
        return false;
    }
}
