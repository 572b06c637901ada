/*
 * A popup playback-control overlay that sits over a video player and drives it through a Playable:
 * a seek bar, play/pause, previous/next buttons that seek while held, option buttons and a
 * pause-time ad image. The constructor binds the layout's views and registers this object as
 * click, key, focus, seek-bar and layout listener. showAtLocation refreshes the labels from the
 * owning fragment, starts the once-a-second progress loop and arms the 5-second auto-dismiss, and
 * dismiss stops the progress loop. Seek state (mPosition, mDuration, isSeeking, isSeekPending,
 * mSeekPosition) is shared by seekBy, updateProgress, the seek-bar callbacks, mSeekRunnable and
 * the hold-to-seek listener, all of which run on the main looper. Seek-bar progress is computed on
 * a 0–1000 scale, so each unit is one thousandth of the duration.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.databinding.LayoutVodOperationWindowBinding;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.fragmens.VodPlayFragment.FragmentCallback;
import android.media.ViviTV.model.SharpnessEnum;
import android.media.ViviTV.model.SpeedEnum;
import android.media.ViviTV.model.VideoPlayUrl;
import android.media.ViviTV.model.VodAdInfo;
import android.media.ViviTV.player.widget.DolitVideoView;
import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.media.ViviTV.youtube.YoutubeIFramePlayerView;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * The window is its own listener for seek-bar changes, clicks, keys, focus and the first layout
 * pass. Every callback use in this class casts mCallback to VodPlayFragment.FragmentCallback and
 * reaches the fragment through its fragment field.
 */
public class VodOperationWindow extends PopupWindow implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnKeyListener, ViewTreeObserver.OnGlobalLayoutListener, View.OnFocusChangeListener {

    public Context mContext;
    public Handler mHandler;
    /**
     * Queried for play state, position, duration and buffer percentage. It must be non-null from
     * construction on, because the constructor calls updatePlayIcon.
     */
    public Playable mPlayer;
    /**
     * Consulted first by onKey, only for the media play/pause keys, and allowed to consume them.
     */
    public View.OnKeyListener keyListener;
    /**
     * Read in onClick when pausing with a non-empty imageUrl, to decide between the stop-list ad
     * path and the single image.
     */
    public VodAdInfo adInfo;

    public LayoutVodOperationWindowBinding binding;

    public interface Callback {
    }

    public Callback mCallback;

    /**
     * Media length in milliseconds, refreshed only by updateProgress; seekBy, onStopTrackingTouch
     * and mSeekRunnable do nothing further while it is zero or negative.
     */
    public int mDuration;

    /**
     * Target position in milliseconds built up by seekBy during a hold-to-seek and sent to the
     * player when the button is released.
     */
    public int mPosition;
    /**
     * True during a seek-bar drag or a hold-to-seek; while set, updateProgress returns early so
     * the player's position cannot overwrite the position being chosen.
     */
    public boolean isSeeking = false;
    /**
     * Set by each user change of the seek bar and cleared when the debounced mSeekRunnable runs;
     * the progress loop skips its update in between.
     */
    public boolean isSeekPending = false;
    /**
     * Position in milliseconds picked on the seek bar, applied by onStopTrackingTouch or
     * mSeekRunnable.
     */
    public long mSeekPosition;
    public static final int ZERO = 0;
    /**
     * When false, clicks on the play buttons are ignored.
     */
    public boolean playPauseEnabled = true;
    /**
     * When false, resetHideTimer does nothing and showAtLocation cancels any pending dismiss;
     * resuming playback from the play button sets it back to true.
     */
    public boolean autoHideEnabled = true;
    /**
     * URL of the image shown in ivAd on pause; an empty or null value skips every ad path.
     */
    public String imageUrl;
    public int sharpnessInf = -1, speedInt = -1;
    public Animation zoomInAnimation;
    public Animation zoomOutAnimation;
    /**
     * Chooses which button row and time labels are shown; change it through setSecondaryMode so
     * the views follow.
     */
    public boolean secondaryMode = false;

    public VodOperationWindow(Context context, Playable player, Callback callback) {
        super(context);
        mContext = context;
        // Initialised before the MainApp.isSimpleMode and speedEnabled reads below.
        MainApp.init(context);
        mPlayer = player;
        // Every runnable here (progress loop, dismiss, debounced seek and the hold-to-seek steps)
        // goes through this main-looper handler, so the shared seek state and the views are only
        // touched on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mCallback = callback;
        setFocusable(true);
        // Gives the popup a non-null, empty background drawable.
        setBackgroundDrawable(new BitmapDrawable());

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
        View view = inflater.inflate(R.layout.layout_vod_operation_window, null, false);

        // Bind every required child view; the name of the first missing one is reported
        String missingId;
        // Each failed lookup breaks out of the labelled block with missingId naming the view, so
        // the binding is only built when every view was found.
        bindViews:
        {
            View anchor = view.findViewById(2131296371);
            if (anchor == null) {
                missingId = "anchor";
                break bindViews;
            }
            Button btnQuality = (Button) view.findViewById(2131296496);
            if (btnQuality == null) {
                missingId = "btnQuality";
                break bindViews;
            }
            Button btnScaleMode = (Button) view.findViewById(2131296502);
            if (btnScaleMode == null) {
                missingId = "btnScaleMode";
                break bindViews;
            }
            Button btnSpeed = (Button) view.findViewById(2131296504);
            if (btnSpeed == null) {
                missingId = "btnSpeed";
                break bindViews;
            }
            Button btnSubtitle = (Button) view.findViewById(2131296507);
            if (btnSubtitle == null) {
                missingId = "btnSubtitle";
                break bindViews;
            }
            HorizontalRecyclerView hrvBottom = (HorizontalRecyclerView) view.findViewById(2131296772);
            if (hrvBottom == null) {
                missingId = "hrvBottom";
                break bindViews;
            }
            ImageView ibFullScreen = (ImageView) view.findViewById(2131296783);
            if (ibFullScreen == null) {
                missingId = "ibFullScreen";
                break bindViews;
            }
            ImageButton ibNextEpisode = (ImageButton) view.findViewById(2131296784);
            if (ibNextEpisode == null) {
                missingId = "ibNextEpisode";
                break bindViews;
            }
            ImageButton ibNextEpisodeYtb = (ImageButton) view.findViewById(2131296785);
            if (ibNextEpisodeYtb == null) {
                missingId = "ibNextEpisodeYtb";
                break bindViews;
            }
            ImageButton ibPlay = (ImageButton) view.findViewById(2131296786);
            if (ibPlay == null) {
                missingId = "ibPlay";
                break bindViews;
            }
            ImageButton ibPlayYtb = (ImageButton) view.findViewById(2131296788);
            if (ibPlayYtb == null) {
                missingId = "ibPlayYtb";
                break bindViews;
            }
            ImageButton ibPrevEpisode = (ImageButton) view.findViewById(2131296789);
            if (ibPrevEpisode == null) {
                missingId = "ibPrevEpisode";
                break bindViews;
            }
            ImageButton ibPrevEpisodeYtb = (ImageButton) view.findViewById(2131296790);
            if (ibPrevEpisodeYtb == null) {
                missingId = "ibPrevEpisodeYtb";
                break bindViews;
            }
            RatioImageView ivAd = (RatioImageView) view.findViewById(2131296835);
            if (ivAd == null) {
                missingId = "ivAd";
                break bindViews;
            }
            ImageView ivYoutubeLabel = (ImageView) view.findViewById(2131296955);
            if (ivYoutubeLabel == null) {
                missingId = "ivYoutubeLabel";
                break bindViews;
            }
            LinearLayout llAdWrapper = (LinearLayout) view.findViewById(2131297061);
            if (llAdWrapper == null) {
                missingId = "llAdWrapper";
                break bindViews;
            }
            RelativeLayout rlButtonWrapper = (RelativeLayout) view.findViewById(2131297360);
            if (rlButtonWrapper == null) {
                missingId = "rlButtonWrapper";
                break bindViews;
            }
            RelativeLayout rlButtonWrapperYoutube = (RelativeLayout) view.findViewById(2131297362);
            if (rlButtonWrapperYoutube == null) {
                missingId = "rlButtonWrapperYoutube";
                break bindViews;
            }
            RelativeLayout rlOperationWindow = (RelativeLayout) view.findViewById(2131297399);
            if (rlOperationWindow == null) {
                missingId = "rlOperationWindow";
                break bindViews;
            }
            RelativeLayout rlSeekBarWrapper = (RelativeLayout) view.findViewById(2131297411);
            if (rlSeekBarWrapper == null) {
                missingId = "rlSeekBarWrapper";
                break bindViews;
            }
            SeekBar seekBar = (SeekBar) view.findViewById(2131297497);
            if (seekBar == null) {
                missingId = "seekBar";
                break bindViews;
            }
            ImageButton tvBack = (ImageButton) view.findViewById(2131297749);
            if (tvBack == null) {
                missingId = "tvBack";
                break bindViews;
            }
            TextView tvCurrentTime = (TextView) view.findViewById(2131297768);
            if (tvCurrentTime == null) {
                missingId = "tvCurrentTime";
                break bindViews;
            }
            TextView tvCurrentTimeYtb = (TextView) view.findViewById(2131297769);
            if (tvCurrentTimeYtb == null) {
                missingId = "tvCurrentTimeYtb";
                break bindViews;
            }
            TextView tvDuration = (TextView) view.findViewById(2131297784);
            if (tvDuration == null) {
                missingId = "tvDuration";
                break bindViews;
            }
            TextView tvDurationYtb = (TextView) view.findViewById(2131297786);
            if (tvDurationYtb == null) {
                missingId = "tvDurationYtb";
                break bindViews;
            }
            TextView tvOccupy = (TextView) view.findViewById(2131297852);
            if (tvOccupy == null) {
                missingId = "tvOccupy";
                break bindViews;
            }
            TextView tvTitle = (TextView) view.findViewById(2131297927);
            if (tvTitle == null) {
                missingId = "tvTitle";
                break bindViews;
            }
            binding = new LayoutVodOperationWindowBinding((RelativeLayout) view,
                    anchor, btnQuality, btnScaleMode, btnSpeed,
                    btnSubtitle, hrvBottom, ibFullScreen, ibNextEpisode, ibNextEpisodeYtb,
                    ibPlay, ibPlayYtb, ibPrevEpisode, ibPrevEpisodeYtb,
                    ivAd, ivYoutubeLabel, llAdWrapper, rlButtonWrapper, rlButtonWrapperYoutube,
                    rlOperationWindow, rlSeekBarWrapper, seekBar, tvBack, tvCurrentTime,
                    tvCurrentTimeYtb, tvDuration, tvDurationYtb, tvOccupy, tvTitle);
            // Reached only when no break happened, so the null here is what lets construction
            // continue.
            missingId = null;
        }
        if (missingId != null) {
            // Example: if the seek bar were absent, the message would end in "seekBar" and no
            // later view would be looked up.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Kept as the content view and also registered as a click target; a tap on it reaches
        // onClick and dismisses the popup.
        rootView = view;

        binding.seekBar.setEnabled(true);
        binding.seekBar.setClickable(true);
        // Progress changes come back to onProgressChanged, and key events on the bar go through
        // onKey, which keeps the auto-hide timer alive.
        binding.seekBar.setOnSeekBarChangeListener(this);
        binding.seekBar.setOnKeyListener(this);
        binding.seekBar.setOnFocusChangeListener(this);
        // Scrolling the bottom list restarts the auto-hide timer.
        binding.hrvBottom.addOnScrollListener(scrollListener);

        // The shared hold-to-seek listener returns false from onTouch, so the normal click
        // handling of these buttons still runs.
        binding.ibPrevEpisode.setOnTouchListener(touchListener);
        binding.ibPrevEpisodeYtb.setOnTouchListener(touchListener);
        binding.ibNextEpisode.setOnTouchListener(touchListener);
        binding.ibNextEpisodeYtb.setOnTouchListener(touchListener);
        // The listener removes itself on its first call, so hrvBottom is sized once after the
        // first layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // INVISIBLE rather than GONE, so the ad keeps its space; onClick shows it on pause and
        // hides it again on resume.
        binding.ivAd.setVisibility(View.INVISIBLE);

        // Simple mode hides the scale, quality, subtitle and speed buttons and shows ibFullScreen
        // instead.
        binding.btnScaleMode.setVisibility(MainApp.isSimpleMode() ? View.GONE : View.VISIBLE);
        binding.btnQuality.setVisibility(MainApp.isSimpleMode() ? View.GONE : View.VISIBLE);
        binding.btnSubtitle.setVisibility(MainApp.isSimpleMode() ? View.GONE : View.VISIBLE);

        binding.ibFullScreen.setVisibility(MainApp.isSimpleMode() ? View.VISIBLE : View.INVISIBLE);


        // Outside simple mode the speed button also depends on MainApp.speedEnabled.
        binding.btnSpeed.setVisibility(MainApp.isSimpleMode() ? View.GONE  :
                (MainApp.speedEnabled ? View.VISIBLE : View.GONE));

        // An exception while wiring one button stops the loop, leaving the remaining buttons in
        // the list without listeners.
        for (View bview : new View[]{binding.btnQuality, binding.btnSubtitle, binding.btnSpeed}) {
            try {
                bview.setOnClickListener(this);
                bview.setOnKeyListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        AppHelper.setOnClickListeners(this, new View[]{binding.btnScaleMode, binding.ibFullScreen, rootView});

        // These buttons also get this object as focus listener; onFocusChange does nothing with
        // it.
        for (View v : new View[]{binding.ibPlay, binding.ibPlayYtb, binding.ibPrevEpisode, binding.ibPrevEpisodeYtb,
                binding.ibNextEpisode, binding.ibNextEpisodeYtb, binding.tvBack}) {
            try {
                v.setOnClickListener(this);
                v.setOnKeyListener(this);
                v.setOnFocusChangeListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }


        // secondaryMode is still false here, so the secondary row starts hidden until
        // setSecondaryMode(true) is called.
        binding.rlButtonWrapperYoutube.setVisibility(secondaryMode ? View.VISIBLE : View.GONE);
        // Picks the icon from the player's current state, so mPlayer must already be usable at
        // this point.
        updatePlayIcon();
        binding.ibNextEpisode.setImageDrawable(DrawableUtils.loadScaledDrawable(context,
                R.drawable.fastf, 2131165767));
        binding.ibNextEpisodeYtb.setImageDrawable(DrawableUtils.loadScaledDrawable(context,
                R.drawable.fastf, 2131165767));
        binding.ibPrevEpisode.setImageDrawable(DrawableUtils.loadScaledDrawable(context,
                R.drawable.fastb, 2131165767));
        binding.ibPrevEpisodeYtb.setImageDrawable(DrawableUtils.loadScaledDrawable(context,
                R.drawable.fastb, 2131165767));

        // Content is set only after every listener and icon is in place.
        setContentView(rootView);
        // Scales to 110% over 250 ms with an accelerating curve.
        zoomInAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 0.5f, 0.5f);
        zoomInAnimation.setDuration(250);
        zoomInAnimation.setInterpolator(new AccelerateInterpolator());
        zoomInAnimation.setFillAfter(true);
        // 0.90909 is 1/1.1, so applying it after the 110% zoom brings the view back to roughly 1.1
        // × 0.90909 ≈ 1.0 of its size.
        zoomOutAnimation = new ScaleAnimation(1.0f, 0.90909f, 1.0f, 0.90909f, 0.5f, 0.5f);
        zoomOutAnimation.setDuration(250);
        zoomOutAnimation.setInterpolator(new AccelerateInterpolator());
        zoomInAnimation.setFillAfter(true);
    }

    /**
     * Swaps between the two control rows. The main row becomes INVISIBLE and keeps its space,
     * while the secondary row and labels use GONE. showAtLocation reads the same flag to pick
     * which play button gets focus.
     */
    public void setSecondaryMode(boolean secondaryMode) {
        this.secondaryMode = secondaryMode;
        binding.rlButtonWrapper.setVisibility(secondaryMode ? View.INVISIBLE : View.VISIBLE);
        binding.tvCurrentTime.setVisibility(secondaryMode ? View.GONE : View.VISIBLE);
        binding.tvDuration.setVisibility(secondaryMode ? View.GONE : View.VISIBLE);
        binding.rlButtonWrapperYoutube.setVisibility(secondaryMode ? View.VISIBLE : View.GONE);
        binding.ivYoutubeLabel.setVisibility(secondaryMode ? View.VISIBLE : View.GONE);
        // Alpha 60 out of 255 draws the label background at about a quarter opacity; the label
        // must have a background drawable.
        binding.ivYoutubeLabel.getBackground().setAlpha(60);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is shown first, then hrvBottom is hidden so each show starts with the bottom
        // list collapsed.
        super.showAtLocation(parent, gravity, x, y);
        if (binding.hrvBottom.getVisibility() == View.VISIBLE) {
            binding.hrvBottom.setVisibility(View.GONE);
        }
        // Button labels are refreshed from the fragment on every show: quality name, aspect-ratio
        // name for the current zoomMode, and speed, each only when a value is available.
        if (mCallback != null) {
            if (((FragmentCallback) mCallback).getSharpnessName() != null) {
                binding.btnQuality.setText(((FragmentCallback) mCallback).getSharpnessName());
            }
            if (AppHelper.getAspectRatioName(((FragmentCallback) mCallback).fragment.getActivity(),
                    ((FragmentCallback) mCallback).fragment.zoomMode) != null) {
                binding.btnScaleMode.setText(AppHelper.getAspectRatioName(((FragmentCallback) mCallback).fragment.getActivity(),
                        ((FragmentCallback) mCallback).fragment.zoomMode));
            }
            if (((FragmentCallback) mCallback).fragment.speed.getValue() != null) {
                // The fragment's speed value is formatted into the str_speed_button template.
                String speed = String.format(mContext.getString(R.string.str_speed_button), ((FragmentCallback) mCallback).fragment.speed.getValue());
                binding.btnSpeed.setText(speed);
            }

        }
        // Fills the bar and time labels right away instead of waiting for the first loop tick.
        updateProgress();
        // Starts the once-a-second progress loop; dismiss removes it again.
        mHandler.post(showProcessRunnable);
        if (autoHideEnabled) {
            // Arms the 5-second auto-dismiss, or cancels a pending one when auto-hide is off.
            resetHideTimer();
        } else {
            mHandler.removeCallbacks(mDismissRunnable);
        }
        if (secondaryMode)
            binding.ibPlayYtb.requestFocus();
        else
            binding.ibPlay.requestFocus();
        // Sets the play/pause icon to match the player's state at the moment of showing.
        updatePlayIcon();
    }

    @Override
    public void dismiss() {
        // Stops the progress loop before the popup closes, so it does not keep reposting while
        // hidden; a pending mDismissRunnable is left in the handler.
        mHandler.removeCallbacks(showProcessRunnable);
        super.dismiss();
    }

    private void updatePlayIcon() {
        // The pause icon is shown while playing and the play icon otherwise, in both button rows.
        int resId = mPlayer.isPlaying() ? R.drawable.icon_pause : R.drawable.icon_play;
        binding.ibPlay.setImageDrawable(DrawableUtils.loadScaledDrawable(mContext, resId, 2131165767));
        binding.ibPlayYtb.setImageDrawable(DrawableUtils.loadScaledDrawable(mContext, resId, 2131165767));

    }


    /**
     * Moves the pending position by the given offset and mirrors it on the seek bar without
     * seeking the player. The start point is read from the player only on the first step of a run
     * while playing. Example: duration 600000 ms, position 120000, offset 3000 gives 123000 and
     * progress 123000 × 1000 / 600000 = 205.
     */
    public void seekBy(int offsetInMilliSeconds) {
        if (!isSeeking && mPlayer.isPlaying()) {
            mPosition = mPlayer.getCurrentPosition();
        }
        // Set before the duration check, so even with an unknown duration updateProgress stays
        // blocked until the touch is released.
        isSeeking = true;
        if (mDuration <= 0) {
            return;
        }
        mPosition += offsetInMilliSeconds;
        // Clamping keeps the position in 0..mDuration, so the progress stays in 0..1000.
        if (mPosition < 0) {
            mPosition = 0;
        } else if (mPosition > mDuration) {
            mPosition = mDuration;
        }
        long pos = (long) (mPosition * 1000L * 1.0f / mDuration);
        binding.seekBar.setProgress((int) pos);

    }

    /**
     * Posted 5000 ms ahead by resetHideTimer and removed on pause or when a hold-to-seek starts.
     */
    public Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            AppHelper.dismissPopup(VodOperationWindow.this);
        }
    };
    /**
     * Reposts itself every 1000 ms and skips the update while a seek is in progress or pending.
     * dismiss stops the loop, and showAtLocation posts it again.
     */
    public Runnable showProcessRunnable = new Runnable() {
        // Runs on the main looper; isShowing and the play state are checked on each tick.
        @Override
        public void run() {
            if (!isSeekPending && !isSeeking) {
                if (isShowing()) {
                    if (mPlayer.isPlaying()) {
                        int position = mPlayer.getCurrentPosition();
                        if (!VodOperationWindow.this.isSeeking) {
                            updateProgress();
                        } else {

                            binding.tvCurrentTime.setText(AppHelper.formatDuration(position));
                            binding.tvCurrentTimeYtb.setText(AppHelper.formatDuration(position));
                        }
                    }
                }
            }
            // Reposted on every tick, even when the update was skipped, so only dismiss ends the
            // loop.
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Each key event handled by the horizontal list restarts the auto-hide timer; returning false
     * lets the list handle the key normally.
     */
    public HorizontalRecyclerView.KeyEventDispatcher recyclerKeyListener = new HorizontalRecyclerView.KeyEventDispatcher() {
        @Override
        public boolean handleKeyEvent(KeyEvent event) {
            resetHideTimer();
            return false;
        }
    };

    /**
     * Returns the current position in milliseconds, or 0 when there is no player, a seek is in
     * progress, playback is paused or the duration is not positive. Example: position 90000 of
     * 360000 sets progress 1000 × 90000 / 360000 = 250.
     */
    public int updateProgress() {
        if (mPlayer == null || isSeeking || !mPlayer.isPlaying()) {
            return 0;
        }
        int position = mPlayer.getCurrentPosition();
        // mDuration is refreshed only here, so seeks use the duration seen on the last update.
        mDuration = mPlayer.getDuration();
        if (mDuration <= 0) {
            return 0;
        }
        long pos = 1000L * position / mDuration;
        binding.seekBar.setProgress((int) pos);
        int percent = mPlayer.getBufferPercentage();
        // Buffer percentage 0–100 times 10 fits the same 0–1000 scale; 45% becomes 450.
        binding.seekBar.setSecondaryProgress(percent * 10);

        // Both rows' labels are written so either row is current when setSecondaryMode switches.
        binding.tvDuration.setText(AppHelper.formatDuration(mDuration));
        binding.tvCurrentTime.setText(AppHelper.formatDuration(position));
        binding.tvDurationYtb.setText(AppHelper.formatDuration(mDuration));
        binding.tvCurrentTimeYtb.setText(AppHelper.formatDuration(position));
        return position;
    }

    /**
     * Any scroll or scroll-state change in the bottom list keeps the popup open by restarting the
     * auto-hide timer.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            resetHideTimer();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            resetHideTimer();
        }
    };

    /**
     * Removing before posting leaves at most one pending dismiss, so the popup closes 5000 ms
     * after the last activity.
     */
    private void resetHideTimer() {
        if (!autoHideEnabled) {
            return;
        }
        mHandler.removeCallbacks(mDismissRunnable);
        mHandler.postDelayed(mDismissRunnable, 5000);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the sizing below runs only once, after the root has been measured.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        ViewGroup.LayoutParams mRecyclerViewParams = binding.hrvBottom.getLayoutParams();


        tm.getPhoneType();
        // The bottom list gets 30% of the measured root height; a root of 1080 px gives 324 px.
        mRecyclerViewParams.height = (int) (0.3 * rootView.getMeasuredHeight());
        binding.hrvBottom.setLayoutParams(mRecyclerViewParams);

    }

    /**
     * Media play/pause keys go to keyListener first, on key down and key up alike. Other keys
     * count only on ACTION_DOWN. The seek bar and the play buttons only restart the auto-hide
     * timer and return false, so their own key handling runs. Any other clickable view gets a
     * click on a confirm key, and the event is consumed.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (keyListener != null) {
                if (keyListener.onKey(view, keyCode, event)) {
                    return true;
                }
            }
        }

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }


        if (view == binding.seekBar || view == binding.ibPlay || view == binding.ibPlayYtb) {
            resetHideTimer();
            return false;
        }

        if (view.isClickable()) {
            if (AppHelper.isConfirmKeyDown(event)) {
                view.performClick();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }
        // Maps the 0–1000 progress back to milliseconds: 250 of a 360000 ms duration gives 1.0 ×
        // 250 / 1000 × 360000 = 90000.
        long newPosition = (int) (1.0f * progress / 1000 * mDuration);
        mSeekPosition = newPosition;
        if (binding.tvCurrentTime != null) {
            binding.tvCurrentTime.setText(AppHelper.formatDuration(newPosition));
        }
        if (binding.tvCurrentTimeYtb != null) {
            binding.tvCurrentTimeYtb.setText(AppHelper.formatDuration(mSeekPosition));
        }
        // Blocks the progress loop until the debounced seek runs, so the label just set is not
        // overwritten.
        isSeekPending = true;
        resetHideTimer();
        // Each change pushes the seek back another second, so rapid key presses on the bar end in
        // one seekTo, 1000 ms after the last change.
        mHandler.removeCallbacks(mSeekRunnable);
        mHandler.postDelayed(mSeekRunnable, 1000);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops updateProgress from moving the bar while the finger drags it.
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Cleared before the seek so the updateProgress call below can refresh the bar from the
        // player.
        isSeeking = false;
        if (mDuration <= 0) {
            return;
        }
        // A touch drag seeks as soon as it is released, using the position last computed in
        // onProgressChanged.
        mPlayer.seekTo((int) mSeekPosition);
        updateProgress();
    }

    public Runnable mSeekRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before the duration check, so the progress loop resumes even when no seek is
            // made.
            isSeekPending = false;
            if (mDuration <= 0) {
                return;
            }
            // Applies the position picked by the most recent user change, then refreshes the bar
            // and labels.
            mPlayer.seekTo((int) mSeekPosition);
            updateProgress();
        }
    };

    /**
     * Hold-to-seek for the previous/next buttons. Every 50 ms the pending position moves by 3000
     * ms, which is 60 s of media per second held. The timer ticks on its own thread and posts each
     * step to the main looper; steps of a released or replaced timer are dropped.
     */
    public abstract static class SeekTouchListener implements View.OnTouchListener {
        /**
         * The timer of the current press. Each scheduled step compares against it, so steps from a
         * cancelled or replaced timer do nothing.
         */
        public Timer repeatTimer;
        /**
         * Milliseconds between seek steps and before the first one.
         */
        public int repeatInterval = 50;

        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {

                case MotionEvent.ACTION_DOWN:
                    // A new press cancels any timer left from an earlier press.
                    if (repeatTimer != null) {
                        repeatTimer.cancel();
                        repeatTimer = null;
                    }
                    // The pending dismiss is removed so the popup stays open while the button is
                    // held.
                    getWindow().mHandler.removeCallbacks(getWindow().mDismissRunnable);
                    repeatTimer = new Timer("report_event");
                    // The local copy lets each step check that it still belongs to the live timer;
                    // the task first runs after repeatInterval ms and then every repeatInterval
                    // ms.
                    final Timer timer = repeatTimer;

                    // Keep seeking while the button is held down
                    repeatTimer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            // seekBy changes views, so each tick is handed from the timer thread
                            // to the main looper.
                            getWindow().mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Steps already queued when the timer was released or replaced
                                    // are dropped here.
                                    if (repeatTimer != timer) {
                                        return;
                                    }
                                    // The pressed view decides the direction: the next buttons
                                    // move +3000 ms, the previous buttons −3000 ms.
                                    if (v == getWindow().binding.ibNextEpisode || v == getWindow().binding.ibNextEpisodeYtb) {
                                        getWindow().seekBy(3000);
                                    } else if (v == getWindow().binding.ibPrevEpisode || v == getWindow().binding.ibPrevEpisodeYtb) {
                                        getWindow().seekBy(-3000);
                                    }
                                }
                            });
                        }
                    }, repeatInterval, repeatInterval);
                    break;
                // On release the accumulated position is sent with a single seekTo, and only while
                // the player is playing. The 5000 ms dismiss is then posted again while playing
                // with auto-hide on.
                case MotionEvent.ACTION_UP:
                // A cancelled gesture ends the hold the same way as a release.
                case MotionEvent.ACTION_CANCEL:
                    if (repeatTimer != null) {
                        repeatTimer.cancel();
                        repeatTimer = null;
                    }
                    // Example: holding next for one second gives 20 steps of 3000 ms, so one
                    // seekTo lands 60000 ms past the start point; with the player paused no seek
                    // is sent and the accumulated position is discarded.
                    if (getWindow().isSeeking && getWindow().mPlayer.isPlaying()) {
                        getWindow().mPlayer.seekTo(getWindow().mPosition);
                    }
                    // Cleared in all cases so updateProgress and the progress loop take over
                    // again.
                    getWindow().isSeeking = false;
                    if (getWindow().mPlayer.isPlaying()) {
                        getWindow().resetHideTimer();
                    }


                    break;
                default:
                    break;
            }
            // Returning false keeps the view's own touch handling, so releasing also delivers a
            // click to onClick.
            return false;
        }

        /**
         * Gives the static listener access to the window it belongs to.
         */
        protected abstract VodOperationWindow getWindow();
    }

    /**
     * One instance serves all four seek buttons, so they share a single repeatTimer and a press on
     * one cancels a hold on another.
     */
    public SeekTouchListener touchListener = new SeekTouchListener() {
        @Override
        protected VodOperationWindow getWindow() {
            return VodOperationWindow.this;
        }
    };

    public View rootView;

    /**
     * Routes each click by view identity to play/pause, episode change, dismiss or one of the
     * option popups in the fragment.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.ibPlay || v == binding.ibPlayYtb) {
            // Pausing cancels auto-dismiss so the controls stay visible while paused, and resuming
            // turns auto-hide back on.
            if (playPauseEnabled) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    mHandler.removeCallbacks(mDismissRunnable);
                    binding.ibPlay.setImageDrawable(DrawableUtils.loadScaledDrawable(mContext, R.drawable.icon_play, 2131165767));
                    binding.ibPlayYtb.setImageDrawable(DrawableUtils.loadScaledDrawable(mContext, R.drawable.icon_play, 2131165767));

                    // The pause ad is only attempted when imageUrl is non-empty. With a stop list
                    // on adInfo and a callback, the fragment's own ad view is used and the method
                    // returns. Otherwise the single imageUrl image goes into this window's ivAd.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        if (binding.ivAd != null) {
                            if (adInfo.hasStopList()) {
                                if (mCallback != null) {
                                    VodPlayFragment fragment = ((FragmentCallback) mCallback).fragment;
                                    if (fragment.vodAdInfo.hasStopList()) {
                                        // The ad is drawn into the fragment controller's ivAd, not
                                        // into this window's ivAd.
                                        RatioImageView adView = fragment.controller.binding.ivAd;
                                        // With the probability flag one ad image is picked.
                                        // Otherwise the stop list is played in sequence by a
                                        // PlaylistScheduler.
                                        if (fragment.vodAdInfo.hasStopList() && fragment.vodAdInfo.isStopProbability()) {
                                            // Pick one pause ad, weighted by the ads' durations
                                            ArrayList<Integer> durations = new ArrayList<>();
                                            // durations is filled index by index in the same order
                                            // as the stop list, so the picked index maps straight
                                            // back to an ad.
                                            int index = 0;
                                            int totalDuration = 0;
                                            try {
                                                for (; index < fragment.vodAdInfo.getStopList().size(); index++) {
                                                    // totalDuration is the sum of every ad's duration
                                                    // and is passed with the list to pickRandomIndex.
                                                    totalDuration += ((MultimediaAdInfo) fragment.vodAdInfo.getStopList().get(index)).getDuration();
                                                    durations.add(index,
                                                            Integer.valueOf(((MultimediaAdInfo) fragment.vodAdInfo.getStopList().get(index))
                                                                    .getDuration()));
                                                }
                                                int selected = fragment.pickRandomIndex(durations, totalDuration);
                                                String content = ((MultimediaAdInfo) fragment.vodAdInfo.getStopList().get(selected))
                                                        .getContent();
                                                // The ad view is made visible only while the
                                                // fragment's player is paused.
                                                if (!fragment.player.isPlaying() && adView.getVisibility() != View.VISIBLE) {
                                                    adView.setVisibility(View.VISIBLE);
                                                }
                                                Picasso.with(fragment.getActivity()).load(content).into(adView, null);
                                                return;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return;
                                            }
                                        }
                                        // A scheduler left from an earlier pause is stopped before
                                        // a new one is created, so only one plays at a time.
                                        PlaylistScheduler stopAdPlayer = fragment.extraAdScheduler;
                                        if (stopAdPlayer != null) {
                                            stopAdPlayer.stop();
                                        }
                                        // No sequence is started if playback is already running
                                        // again.
                                        if (fragment.player.isPlaying()) {
                                            return;
                                        }
                                        ArrayList<MediaItemInfo> adItems = new ArrayList<>();
                                        adItems.addAll(fragment.vodAdInfo.getStopList());
                                        // The stop list is copied into a fresh list of
                                        // MediaItemInfo for the scheduler, with StopAdCallback
                                        // drawing into the fragment's ad view.
                                        PlaylistScheduler adPlayer = new PlaylistScheduler(adItems, 3, new StopAdCallback(fragment, adView));
                                        // Stored on the fragment so the next pause can stop it.
                                        fragment.extraAdScheduler = adPlayer;
                                        adPlayer.listener = fragment;
                                        // restartTimer is what starts the sequence.
                                        adPlayer.restartTimer();
                                    }
                                    return;
                                }
                            }
                            // Fallback when the stop-list path is not taken: show the single image
                            // from imageUrl.
                            if (binding.ivAd.getVisibility() != View.VISIBLE) {
                                binding.ivAd.setVisibility(View.VISIBLE);
                            }
                            Picasso.with(mContext).load(imageUrl).into(binding.ivAd, null);
                        }
                    }
                } else {
                    // Resuming re-enables auto-hide before resetHideTimer, so the 5-second dismiss
                    // is armed even if it was off.
                    autoHideEnabled = true;
                    mPlayer.start();
                    resetHideTimer();
                    binding.ibPlay.setImageDrawable(DrawableUtils.loadScaledDrawable(mContext, R.drawable.icon_pause, 2131165767));
                    binding.ibPlayYtb.setImageDrawable(DrawableUtils.loadScaledDrawable(mContext, R.drawable.icon_pause, 2131165767));
                    if (binding.ivAd != null) {
                        // The pause ad is hidden with INVISIBLE, keeping its space.
                        binding.ivAd.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else if (v == binding.ibPrevEpisode || v == binding.ibPrevEpisodeYtb) {
            // Any episode-button click keeps the popup open for another 5 seconds.
            resetHideTimer();
            if (mCallback != null) {
                // Nothing happens without both detail info and a play record, or when the title
                // has no episodes.
                if (((FragmentCallback) mCallback).fragment.detailInfo == null
                        || ((FragmentCallback) mCallback).fragment.playRecord == null) {
                    return;
                }
                if (((FragmentCallback) mCallback).fragment.detailInfo.getEpisodeCount() == 0) {
                    return;
                }
                // Index 0 is the first episode and shows a toast; index 3 plays episode index 2.
                if (((FragmentCallback) mCallback).fragment.playRecord.getEpisodeIndex() <= 0) {
                    Toast.makeText(((FragmentCallback) mCallback).fragment.getActivity(), R.string.play_first_episode, Toast.LENGTH_SHORT).show();
                } else {
                    ((FragmentCallback) mCallback).fragment.playEpisode(((FragmentCallback) mCallback).fragment.playRecord.getEpisodeIndex() - 1);
                }

            }
        } else if (v == binding.ibNextEpisode || v == binding.ibNextEpisodeYtb) {
            resetHideTimer();
            if (mCallback != null) {
                if (((FragmentCallback) mCallback).fragment.playRecord == null
                        || ((FragmentCallback) mCallback).fragment.detailInfo == null) {
                    return;
                }
                // With 10 episodes the last index is 9, so index 9 or above, or a zero count,
                // shows the last-episode toast instead of playing the next one.
                if (((FragmentCallback) mCallback).fragment.detailInfo.getEpisodeCount() == 0
                        || ((FragmentCallback) mCallback).fragment.playRecord
                        .getEpisodeIndex() >= ((FragmentCallback) mCallback).fragment.detailInfo.getEpisodeCount() - 1) {
                    Toast.makeText(((FragmentCallback) mCallback).fragment.getActivity(), R.string.play_last_episode, Toast.LENGTH_SHORT).show();
                } else {
                    ((FragmentCallback) mCallback).fragment.playNextEpisode();
                }


            }
        } else if (v == getContentView()) {
            // A tap on the root view closes the popup.
            dismiss();
        } else if (v == binding.btnQuality) {
            // The fragment's controller is dismissed before a quality list is offered.
            if (mCallback != null) {
                ((FragmentCallback) mCallback).fragment.controller.dismiss();
                if (((FragmentCallback) mCallback).fragment.player instanceof DolitVideoView) {
                    // For this player, the qualities come from the cached play URLs, one entry per
                    // URL, sorted by SharpnessComparator; nothing is shown unless the cache exists
                    // and playback is running.
                    if (((FragmentCallback) mCallback).fragment.playUrlCache != null && ((FragmentCallback) mCallback).fragment.player.isPlaying()) {
                        ArrayList<SharpnessEnum> resolutions = new ArrayList<>();
                        for (VideoPlayUrl url : ((FragmentCallback) mCallback).fragment.playUrlCache) {
                            resolutions.add(url.getSharp());
                        }
                        Collections.sort(resolutions, new SharpnessComparator(((FragmentCallback) mCallback).fragment));
                        ((FragmentCallback) mCallback).fragment.showQualityPopup(resolutions);
                    }
                } else if (((FragmentCallback) mCallback).fragment.player instanceof YoutubeIFramePlayerView) {
                    // For this player type only the AUTO entry is offered, and only while it is
                    // playing.
                    if (((FragmentCallback) mCallback).fragment.youtubeView != null && ((FragmentCallback) mCallback).fragment.player.isPlaying()) {
                        ArrayList<SharpnessEnum> sharpnessEnums = new ArrayList<>();

                        sharpnessEnums.add(SharpnessEnum.AUTO);
                        ((FragmentCallback) mCallback).fragment.showQualityPopup(sharpnessEnums);
                    }
                }
            }
        } else if (v == binding.btnSubtitle) {
            // Opens the fragment's subtitle dialog.
            if (mCallback != null) {
                ((FragmentCallback) mCallback).fragment.showSrtDialog();
            }
        } else if (v == binding.btnScaleMode) {
            // Cycling the scale mode also keeps the popup open for another 5 seconds.
            resetHideTimer();

            if (mCallback != null) {
                // zoomMode advances to ScaleMode.next only while the video view is playing; the
                // button label is refreshed from zoomMode either way.
                if (((FragmentCallback) mCallback).fragment.videoView != null) {
                    if (((FragmentCallback) mCallback).fragment.videoView.isPlaying()) {
                        ((FragmentCallback) mCallback).fragment.zoomMode = ScaleMode.next(((FragmentCallback) mCallback).fragment.zoomMode);
                        ((FragmentCallback) mCallback).fragment.videoView.setZoomMode(((FragmentCallback) mCallback).fragment.zoomMode.value);
                    }
                }
                String scaleMode = AppHelper.getAspectRatioName(((FragmentCallback) mCallback).fragment.getActivity(),
                        ((FragmentCallback) mCallback).fragment.zoomMode);
                if (scaleMode != null) {
                    binding.btnScaleMode.setText(scaleMode);
                }
            }
        } else if (v == binding.ibFullScreen) {
            // Forwards to episodeListener.onPlayRetry when one is set.
            if (((FragmentCallback) mCallback).fragment.episodeListener != null) {
                ((FragmentCallback) mCallback).fragment.episodeListener.onPlayRetry();
            }
        } else if (v == binding.tvBack) {
            ((FragmentCallback) mCallback).fragment.getActivity().finish();
        } else if (v == binding.btnSpeed) {
            // Offers a fixed list of four speeds. The popup is stored in the fragment's
            // speedPopup field and reports back to the fragment.
            if (mCallback != null) {
                // The popup's adapter is built from the speed list and attached before the popup
                // is shown.
                VodPlayFragment fragment = ((FragmentCallback) mCallback).fragment;
                fragment.controller.dismiss();
                fragment.speedPopup = new SpeedSelectionPopup(fragment.getActivity());
                ArrayList<SpeedEnum> speedEnums = new ArrayList<>();
                speedEnums.add(SpeedEnum.SPEED_ONE);
                speedEnums.add(SpeedEnum.SPEED_ONE_POINT_FIVE);
                speedEnums.add(SpeedEnum.SPEED_ONE_POINT_SEVEN_FIVE);
                speedEnums.add(SpeedEnum.SPEED_TWO);
                SpeedSelectionPopup picker = fragment.speedPopup;
                picker.speeds = speedEnums;
                SpeedSelectionPopup.SpeedAdapter adapter = picker.adapter = picker.new SpeedAdapter(picker.context, picker.speeds);
                picker.binding.speedListView.setAdapter(adapter);
                fragment.speedPopup.callback = fragment;
                // The fragment's current speed is handed in as the selected speed.
                fragment.speedPopup.selectedSpeed = fragment.speed;
                // Shown at the top-right corner of the fragment's root layout with no offset.
                fragment.speedPopup.showAtLocation(fragment.rootLayout, Gravity.TOP | Gravity.RIGHT, 0, 0);

            }
        }
    }

}
