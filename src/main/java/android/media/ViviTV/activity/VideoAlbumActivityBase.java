/*
 * Serves as the base screen for a video album. It reads a VideoDetailInfo and an optional start
 * index from the launching intent, inflates a subclass layout into the content area, and embeds a
 * VodPlayFragment in a player container that normally sits over a smaller frame. A playback record
 * from VodRecordRepository picks the first selected episode and is passed on in the intent extras.
 * Episode clicks, the fullscreen button, the back key and fragment callbacks call
 * animateVideoSize. That method animates the container between the small frame and the whole root
 * layout, and isFullscreen decides the direction by comparing measured sizes. Key listeners move
 * D-pad focus between the player, the buttons and the episode list, which wraps at both ends.
 */
package android.media.ViviTV.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.persistent.VodRecode;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.VodRecordRepository;
import unnamed.VideoSetAdapter;
import unnamed.ActivityLayoutListener;

public abstract class VideoAlbumActivityBase extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, VodPlayFragment.PlayerHost, View.OnKeyListener, VodPlayFragment.LeftAdHost {
    public ImageView coverImage;
    public Button collectButton;
    public RelativeLayout contentContainer;
    public Button fullscreenButton;
    public VideoDetailInfo detailInfo;
    public ListView episodeList;
    public VideoSetAdapter episodeAdapter;
    public RelativeLayout rootLayout;
    public RelativeLayout smallContainer;
    public FrameLayout videoContainer;
    public VodPlayFragment playFragment;
    public TextView titleView;
    /**
     * -1 means the intent gave no index; onCreate applies it only to a newly built record, so a
     * stored playback record wins over it.
     */
    public int startIndex = -1;

    /**
     * onCreate inflates this layout into contentContainer; an inflation failure is caught and
     * printed, which leaves the area empty.
     */
    public abstract int getLayoutId();

    /**
     * Called last in onCreate, after the player fragment transaction is committed; it is never
     * reached when the intent carried no detail info.
     */
    public abstract void loadContent();

    public boolean canPlayNext() {
        return true;
    }

    /**
     * Toggles the player between the small container and the full root layout.
     * While a left ad is playing the toggle only happens when forced.
     */
    public final void animateVideoSize(boolean force) {
        final boolean expanding;
        int width;
        int height;
        int leftMargin;
        int topMargin;
        VodPlayFragment vodPlayFragment = this.playFragment;
        if (vodPlayFragment != null) {
            // A left ad counts as playing only when the fragment has ad info and a scheduler that
            // has not finished; without a scheduler nothing blocks the toggle.
            boolean leftAdPlaying = vodPlayFragment.vodAdInfo != null && vodPlayFragment.leftAdScheduler != null && !vodPlayFragment.leftAdScheduler.finished;
            if (leftAdPlaying && !force) {
                return;
            }
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.videoContainer.getLayoutParams();
        // Both listeners below cast these same params to RelativeLayout.LayoutParams, so there is
        // nothing to animate without them.
        if (layoutParams == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        final ValueAnimator widthAnim = new ValueAnimator();
        final ValueAnimator heightAnim = new ValueAnimator();
        final ValueAnimator leftAnim = new ValueAnimator();
        final ValueAnimator topAnim = new ValueAnimator();
        widthAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnim.setDuration(200L);
        // Only the width animator has an update listener. All four animators share duration and
        // interpolator and run together, so this listener reads the other three current values and
        // applies all four in one setLayoutParams call per frame.
        widthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams containerLayout = (RelativeLayout.LayoutParams) VideoAlbumActivityBase.this.videoContainer.getLayoutParams();
                containerLayout.width = ((Integer) widthAnim.getAnimatedValue()).intValue();
                containerLayout.height = ((Integer) heightAnim.getAnimatedValue()).intValue();
                // Negative sizes are LayoutParams constants (MATCH_PARENT is -1, WRAP_CONTENT is
                // -2), so a frame with a negative size is not applied.
                if (containerLayout.height >= 0 && containerLayout.width >= 0) {
                    containerLayout.leftMargin = ((Integer) leftAnim.getAnimatedValue()).intValue();
                    containerLayout.topMargin = ((Integer) topAnim.getAnimatedValue()).intValue();
                    VideoAlbumActivityBase.this.videoContainer.setLayoutParams(containerLayout);
                }
            }
        });
        heightAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        heightAnim.setDuration(200L);
        leftAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        leftAnim.setDuration(200L);
        topAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        topAnim.setDuration(200L);
        // If the container already matches the root it shrinks back, otherwise it expands.
        // Example: root 1920x1080 and container 640x360 at left 100, top 200 animate to 1920x1080
        // at 0,0.
        expanding = !isFullscreen();
        if (expanding) {
            width = this.rootLayout.getMeasuredWidth();
            height = this.rootLayout.getMeasuredHeight();
            leftMargin = 0;
            topMargin = 0;
        } else {
            width = this.smallContainer.getMeasuredWidth();
            height = this.smallContainer.getMeasuredHeight();
            // The small frame's position within its parent becomes the container's margins, so the
            // shrunk player lands over that frame.
            leftMargin = this.smallContainer.getLeft();
            topMargin = this.smallContainer.getTop();
        }
        // Start values come from the container's current measured size and position, not from its
        // params.
        widthAnim.setIntValues(this.videoContainer.getMeasuredWidth(), width);
        heightAnim.setIntValues(this.videoContainer.getMeasuredHeight(), height);
        leftAnim.setIntValues(this.videoContainer.getLeft(), leftMargin);
        topAnim.setIntValues(this.videoContainer.getTop(), topMargin);
        animatorSet.playTogether(widthAnim, heightAnim, leftAnim, topAnim);
        // Captured for the end listener, which writes the exact targets again so a skipped or
        // rounded last frame cannot leave the container slightly off.
        final int finalHeight = height;
        final int finalTop = topMargin;
        final int finalWidth = width;
        final int finalLeft = leftMargin;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                RelativeLayout.LayoutParams finalParams = (RelativeLayout.LayoutParams) VideoAlbumActivityBase.this.videoContainer.getLayoutParams();
                finalParams.leftMargin = finalLeft;
                finalParams.topMargin = finalTop;
                finalParams.width = finalWidth;
                finalParams.height = finalHeight;
                VideoAlbumActivityBase.this.videoContainer.setLayoutParams(finalParams);
                // Expanded, the fragment's root view takes focus and its inputEnabled flag is set;
                // shrunk, focus goes back to the container, whose onKey then handles D-pad moves,
                // and the flag is cleared.
                if (expanding) {
                    VideoAlbumActivityBase.this.playFragment.rootView.requestFocus();
                    VideoAlbumActivityBase.this.playFragment.inputEnabled = true;
                } else {
                    VideoAlbumActivityBase.this.videoContainer.requestFocus();
                    VideoAlbumActivityBase.this.playFragment.inputEnabled = false;
                }
                // The fragment hears only the final width, once per toggle, not the in-between
                // animated widths.
                VideoAlbumActivityBase.this.playFragment.onLayoutWidthChanged(finalWidth);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 128 is the window flag FLAG_KEEP_SCREEN_ON, which keeps the display awake while this
        // screen is shown.
        getWindow().addFlags(128);
        setContentView(R.layout.activity_vod_video_base);
        this.rootLayout = (RelativeLayout) findViewById(R.id.vod_video_main_panel);
        this.titleView = (TextView) findViewById(R.id.vod_video_title);
        this.fullscreenButton = (Button) findViewById(R.id.vod_video_fullscreen);
        this.collectButton = (Button) findViewById(R.id.vod_video_favorite);
        this.episodeList = (ListView) findViewById(R.id.vod_video_episode_list);
        this.episodeList.setOnKeyListener(this);
        this.smallContainer = (RelativeLayout) findViewById(R.id.vod_video_small_container);
        this.videoContainer = (FrameLayout) findViewById(R.id.vod_video_player_container);
        this.videoContainer.setOnKeyListener(this);
        this.videoContainer.setOnClickListener(this);
        // Both buttons stay disabled until detailInfo is known to be present further down.
        this.fullscreenButton.setEnabled(false);
        this.collectButton.setEnabled(false);
        this.fullscreenButton.setOnClickListener(this);
        this.collectButton.setOnClickListener(this);
        this.fullscreenButton.setOnKeyListener(this.buttonKeyListener);
        this.collectButton.setOnKeyListener(this.buttonKeyListener);
        this.coverImage = (ImageView) findViewById(R.id.pic);
        this.contentContainer = (RelativeLayout) findViewById(R.id.vod_video_contents_container);
        Intent playIntent = getIntent();
        // The bundle under VODEXTRA carries the detail object under media and may carry an episode
        // index under index, which defaults to -1.
        Bundle data = playIntent.getBundleExtra("VODEXTRA");
        if (data != null) {
            this.detailInfo = (VideoDetailInfo) data.get("media");
            this.startIndex = data.getInt("index", -1);
        }
        if (this.detailInfo == null) {
            // With no detail info the activity closes before any subclass layout, fragment or
            // loadContent call.
            finish();
            return;
        }
        int layoutId = getLayoutId();
        try {
            LayoutInflater factory = LayoutInflater.from(this);
            // The subclass layout is inflated with no parent and added with MATCH_PARENT params
            // (-1, -1), so it fills contentContainer whatever its own root params say.
            View layoutView = factory.inflate(layoutId, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            this.contentContainer.addView(layoutView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Resources res = getResources();
        int dp20 = res.getDimensionPixelSize(R.dimen.dp_20);
        Drawable fullscreenDrawable = res.getDrawable(R.drawable.vod_favorite);
        // setCompoundDrawables uses bounds as given, so each drawable is sized to a 20dp square
        // first.
        fullscreenDrawable.setBounds(0, 0, dp20, dp20);
        this.fullscreenButton.setCompoundDrawables(fullscreenDrawable, null, null, null);
        Drawable favoriteDrawable = res.getDrawable(R.drawable.vod_favorite_hl);
        favoriteDrawable.setBounds(0, 0, dp20, dp20);
        this.collectButton.setCompoundDrawables(favoriteDrawable, null, null, null);
        VideoDetailInfo videoDetailInfo = this.detailInfo;
        // This check always passes, because of the early finish above.
        if (videoDetailInfo != null) {
            this.titleView.setText(videoDetailInfo.title);
            this.fullscreenButton.setEnabled(true);
            this.collectButton.setEnabled(true);
            // Type 5 is the record type that toggleFavorite also uses; the collect label shows
            // whether such a record exists for this id.
            if (VodRecordRepository.getInstance(this).hasRecord(this.detailInfo.id, 5)) {
                this.collectButton.setText(getString(R.string.favorite_hl));
            } else {
                this.collectButton.setText(getString(R.string.favorite));
            }
            this.episodeAdapter = new VideoSetAdapter(this, this.detailInfo);
            this.episodeList.setAdapter(this.episodeAdapter);
            this.episodeList.setOnItemClickListener(this);
            // A stored type-4 record gives the resume episode. Only when none exists is a fresh
            // one built with zeroed fields and, if the intent gave one, its start index.
            VodRecode vodRecode = VodRecordRepository.getInstance(this).findRecord(this.detailInfo.id, 4);
            if (vodRecode == null) {
                vodRecode = new VodRecode(this.detailInfo.getId(), this.detailInfo.getTitle(), this.detailInfo.getBanben(), this.detailInfo.getImg(), 4, 0, 0, 0);
                if (this.startIndex >= 0) {
                    vodRecode.setEpisodeIndex(this.startIndex);
                }
            }
            // An index out of range, such as a stored index past a now shorter list, selects
            // nothing.
            if (vodRecode.getEpisodeIndex() >= 0 && vodRecode.getEpisodeIndex() < this.episodeAdapter.getCount()) {
                this.episodeAdapter.setSelectedPosition(vodRecode.getEpisodeIndex());
                this.episodeList.setSelection(vodRecode.getEpisodeIndex());
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("media", this.detailInfo);
            bundle.putSerializable("playinfo", vodRecode);
            // This replaces the launcher's bundle, so from here on the intent's VODEXTRA holds
            // media and playinfo and no longer holds index.
            getIntent().putExtra("VODEXTRA", bundle);
            this.playFragment = new VodPlayFragment();
            // The player starts in the small frame, so input starts disabled, the same state
            // animateVideoSize sets after shrinking.
            this.playFragment.inputEnabled = false;
            this.playFragment.errorToastShown = false;
            this.playFragment.setSourceRetryCount(1);
            this.playFragment.setRetryCount(1);
            this.playFragment.episodeListener = this;
            // A newly built fragment may have no videoView yet, so the setting is also stored in
            // the fragment's own layoutUseParentSize field.
            if (this.playFragment.videoView != null) {
                this.playFragment.videoView.setLayoutUseParentSize(true);
            }
            this.playFragment.layoutUseParentSize = true;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.vod_video_player_container, this.playFragment);
            transaction.commit();
        }
        // ActivityLayoutListener receives this activity and is called on every global layout pass
        // of the root.
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this));
        loadContent();
        MainApp.addActivity(this);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (view == this.videoContainer) {
            // From the container only Right (22) on key-down is handled. It moves focus to the
            // list at the selected episode, or at the first visible row when none is selected.
            if (keyCode != 22 || event.getAction() != 0) {
                return false;
            }
            // With no adapter or an empty list the method returns false, leaving normal focus
            // search.
            if (this.episodeAdapter != null && this.episodeList.getCount() != 0) {
                int selected = this.episodeAdapter.selectedPosition;
                if (selected < 0) {
                    selected = this.episodeList.getFirstVisiblePosition();
                }
                if (selected < 0) {
                    return false;
                }
                this.episodeList.setSelection(selected);
                this.episodeList.requestFocus();
                return true;
            }
        } else if (view == this.episodeList) {
            // In the list, Left (21) goes back to the player. Up (19) on the first row and Down
            // (20) on the last row wrap around, but only with more than one item. Example: with 10
            // episodes, Up on row 0 selects row 9.
            if (keyCode == 21 && event.getAction() == 0) {
                this.videoContainer.requestFocus();
                return true;
            } else if (keyCode == 19 && event.getAction() == 0 && this.episodeList.getSelectedItemPosition() == 0 && this.episodeList.getCount() > 1) {
                this.episodeList.setSelection(this.episodeList.getCount() - 1);
                return true;
            } else if (keyCode == 20 && event.getAction() == 0 && this.episodeList.getCount() > 1 && this.episodeList.getSelectedItemPosition() == this.episodeList.getCount() - 1) {
                this.episodeList.setSelection(0);
                return true;
            }
        }
        return false;
    }

    public final boolean isFullscreen() {
        // Both sizes must match. Before the first layout all measured sizes are 0, so this reports
        // full screen then.
        return this.videoContainer.getMeasuredHeight() == this.rootLayout.getMeasuredHeight() && this.videoContainer.getMeasuredWidth() == this.rootLayout.getMeasuredWidth();
    }

    @Override
    public void onPlayUrlSelected(int index) {
        // An index outside the list is ignored, so the highlight and selection never point past
        // the adapter.
        if (index < 0 || index >= this.episodeList.getCount()) {
            return;
        }
        this.episodeAdapter.setSelectedPosition(index);
        this.episodeList.setSelection(index);
    }

    @Override
    public boolean isLeftAdAllowed() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The buttons are matched by their live ids, the player container and share_text by
        // resource ids. Both the collect button and share_text toggle the type-5 favorite, each
        // passing its own view to toggleFavorite.
        if (viewId == this.collectButton.getId()) {
            VideoDetailsFragmentActivity.toggleFavorite(this, this.detailInfo, 5, this.collectButton);
        } else if (viewId == this.fullscreenButton.getId() || R.id.vod_video_player_container == viewId) {
            // Not forced, so while a left ad is playing this click does nothing.
            animateVideoSize(false);
        } else if (viewId == R.id.share_text) {
            VideoDetailsFragmentActivity.toggleFavorite(this, this.detailInfo, 5, (TextView) findViewById(R.id.share_text));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // While an ad shows, the fragment refuses a switch: the click neither resizes the player
        // nor moves the selection.
        if (this.playFragment.isAdShowing()) {
            return;
        }
        // From the small frame, a click first forces the player to expand, even over a left ad;
        // the 200 ms delay matches the animation duration.
        if (!isFullscreen()) {
            animateVideoSize(true);
            // wait for the resize animation before switching the episode
            this.rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoAlbumActivityBase.this.playFragment.playEpisode(position);
                    VideoAlbumActivityBase.this.episodeAdapter.setSelectedPosition(position);
                }
            }, 200L);
            return;
        }
        this.playFragment.playEpisode(position);
        this.episodeAdapter.setSelectedPosition(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back (4) on key-down while full screen shrinks the player and consumes the key; any
        // other case goes to the superclass.
        if (keyCode == 4 && event.getAction() == 0 && isFullscreen()) {
            animateVideoSize(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start hands focus to the episode list, whatever had focus before.
        this.episodeList.requestFocus();
    }

    @Override
    public void onFullScreenChanged(boolean fullscreen) {
        // The fragment's wanted state is compared with the measured one and toggled only on a
        // mismatch; it is not forced, so a running left ad blocks it.
        if (isFullscreen() != fullscreen) {
            animateVideoSize(false);
        }
    }

    /**
     * Right from either button jumps into the list. With nothing selected it picks the middle
     * visible row, unlike the container's first row; rows 3 to 9 visible give (3+9)/2 = 6.
     */
    public View.OnKeyListener buttonKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (keyCode == 22 && event.getAction() == 0) {
                int selected = VideoAlbumActivityBase.this.episodeAdapter.selectedPosition;
                if (selected < 0) {
                    selected = (VideoAlbumActivityBase.this.episodeList.getFirstVisiblePosition() + VideoAlbumActivityBase.this.episodeList.getLastVisiblePosition()) / 2;
                }
                VideoAlbumActivityBase.this.episodeList.setSelection(selected);
                VideoAlbumActivityBase.this.episodeList.requestFocus();
                return true;
            }
            return false;
        }
    };
}
