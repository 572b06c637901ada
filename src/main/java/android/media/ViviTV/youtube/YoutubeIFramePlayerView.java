/*
 * Adapts the library's YouTube IFrame player view to the app's Playable media-player interface.
 * Each constructor calls initView, which starts the library with this view as init listener and
 * hides the library's own UI; onInitSuccess then stores the player and registers playerListener. A
 * video id from setVideoId or setVideoURI is loaded at once if the player exists, and onReady
 * loads whatever id is stored when the player becomes ready. playerListener turns library state
 * changes into the app's prepared, buffering and completion callbacks, and uses a short history of
 * states and pause or seek markers to decide whether to resume playback after a PAUSED state.
 * Seeks are tracked so that getCurrentPosition reports the target until playback comes within two
 * seconds of it.
 */
package android.media.ViviTV.youtube;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.enums.YoutubeQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.FullScreenCallback;
import unnamed.MediaPlayerBase;
import unnamed.Playable;

public class YoutubeIFramePlayerView extends YouTubePlayerView
        implements Playable,
        YouTubePlayerInitListener, YouTubePlayerFullScreenListener {

    public FullScreenCallback fullScreenCallback;
    public YouTubePlayer player;
    public String videoId;
    public YoutubeQuality quality;

    /**
     * Set whenever a load is issued and cleared by the first BUFFERING state after it, which is
     * when onPrepared fires; playPending is set by onReady and cleared on PLAYING.
     */
    public boolean loadPending = false;
    public boolean playPending = false;

    public MediaPlayerBase.OnPreparedListener preparedListener;
    public MediaPlayerBase.OnCompletionListener completionListener;

    public PlayerUIController playerUIController;

    /**
     * lastState still holds the previous state while onStateChange tests it, because it is
     * reassigned only after the buffering callbacks.
     */
    public PlayerConstants.PlayerState lastState;
    public PlayerConstants.PlayerState playerState;

    /**
     * currentSecond and duration are in seconds as the library reports them, while startMillis and
     * seekTarget are in milliseconds; seekTarget becomes -1 once a seek is cleared.
     */
    public float currentSecond;
    public float duration;
    public long startMillis;
    public long seekTarget;
    public boolean seeking;
    public boolean interceptAllTouch;
    /**
     * Holds PlayerState values from onStateChange plus the string markers "p" from pause() and
     * "seek" from seekTo(), oldest first.
     */
    public List<Object> actionHistory = new LinkedList<>();

    public BufferListener bufferListener;
    public SingleTapListener singleTapListener;

    public YoutubeIFramePlayerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public YoutubeIFramePlayerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public YoutubeIFramePlayerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnPreparedListener(MediaPlayerBase.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayerBase.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayerBase.OnSeekCompleteListener listener) {

    }

    public void setOnErrorListener(MediaPlayerBase.OnErrorListener listener) {

    }

    public void setOnInfoListener(MediaPlayerBase.OnInfoListener listener) {

    }

    @Override
    public void setIsHardDecode(boolean hardCode) {

    }

    @Override
    public boolean canSeekBackward() {
        // Backward seeking is offered only while the player exists and is PLAYING or BUFFERING.
        return isPlaying();
    }
    @Override
    public boolean canSeekForward() {
        return true;
    }

    public final void initView() {
        // Registers this view as the init listener, so onInitSuccess receives the player.
        initialize(this, false);

        playerUIController = getPlayerUIController();
        playerUIController.showUI(false);
        playerUIController.showVideoTitle(false);
    }

    // Keeps at most the 15 most recent states and actions
    public final void recordAction(Object action) {
        if (action == null) {
            return;
        }

        // At 15 entries the oldest is dropped before adding, so the list never grows past 15; null
        // actions are ignored and never stored.
        if (actionHistory.size() > 14) {
            actionHistory.remove(0);
        }
        actionHistory.add(action);
    }

    public YouTubePlayerListener playerListener = new YouTubePlayerListener() {
        @Override
        public void onApiChange() {
        }

        @Override
        public void onCurrentSecond(float second) {
            currentSecond = second;
            // Each position update may end a pending seek.
            clearSeekIfReached(YoutubeIFramePlayerView.this);
        }

        @Override
        public void onError(@NonNull PlayerConstants.PlayerError error) {
        }

        @Override
        public void onPlaybackQualityChange(@NonNull PlayerConstants.PlaybackQuality playbackQuality) {

        }

        @Override
        public void onPlaybackRateChange(@NonNull PlayerConstants.PlaybackRate playbackRate) {

        }

        @Override
        public void onReady() {
            // The start offset is converted to seconds, for example 90500 ms becomes 90.5; zero or
            // a negative value starts at 0.
            player.loadVideo(videoId, startMillis > 0 ? startMillis * 1f / 1000 : 0, quality);
            loadPending = true;
            playPending = true;
        }

        @Override
        public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
            // The first BUFFERING after a load counts as prepared; the width and height passed are
            // fixed at 1.
            if (loadPending && state == PlayerConstants.PlayerState.BUFFERING) {
                loadPending = false;
                if (preparedListener != null) {
                    preparedListener.onPrepared(player, 1, 1);
                }
            }
            if (state == PlayerConstants.PlayerState.PLAYING && playPending) {
                playPending = false;
            }
            // Entering BUFFERING starts buffering, and any other state right after BUFFERING stops
            // it.
            if (bufferListener != null) {
                if (state == PlayerConstants.PlayerState.BUFFERING) {
                    bufferListener.onStartBuffering();
                } else if (lastState == PlayerConstants.PlayerState.BUFFERING) {
                    bufferListener.onStopBuffering();
                }
            }

            lastState = state;
            playerState = state;
            clearSeekIfReached(YoutubeIFramePlayerView.this);
            recordAction(playerState);

            // Resume playback when the pause did not come from pause()
            if (playerState == PlayerConstants.PlayerState.PAUSED) {
                boolean hasStartPlaying = false;
                boolean hasPaused = false;
                // Walks from newest to oldest and stops at UNSTARTED, noting any "p" seen first;
                // for example [UNSTARTED, BUFFERING, PLAYING, PAUSED] has no pause request after
                // the start, so playback resumes.
                for (int i = actionHistory.size() - 1; i >= 0; i--) {
                    Object history = actionHistory.get(i);
                    if (history == PlayerConstants.PlayerState.UNSTARTED) {
                        hasStartPlaying = true;
                        break;
                    } else if (history == "p") {
                        hasPaused = true;
                    }
                }
                if (!hasPaused && hasStartPlaying) {
                    player.play();
                }
                boolean hasSeekAfterPause = false;
                boolean hasSeekBeforePause = false;
                // Finds which marker is newest: playback resumes only if a "seek" is newer than
                // any "p", as in [p, seek, BUFFERING, PAUSED].
                for (int i = actionHistory.size() - 1; i >= 0; i--) {
                    Object history = actionHistory.get(i);
                    if (history == "p") {
                        hasSeekBeforePause = true;
                        break;
                    } else if (history == "seek") {
                        hasSeekAfterPause = true;
                        break;
                    }
                }
                if (hasSeekAfterPause && !hasSeekBeforePause) {
                    player.play();
                }
                // A history of exactly [BUFFERING, PAUSED] since the last clear also resumes
                // playback.
                if (actionHistory.size() == 2
                        && actionHistory.get(0) == PlayerConstants.PlayerState.BUFFERING
                        && actionHistory.get(1) == PlayerConstants.PlayerState.PAUSED) {
                    player.play();
                }
                // Clearing on every PAUSED means each decision sees only the actions since the
                // previous pause.
                actionHistory.clear();
            }

            // ENDED is reported to the completion listener with the library player.
            if (playerState == PlayerConstants.PlayerState.ENDED && completionListener != null) {
                completionListener.onCompletion(player);
            }
        }

        @Override
        public void onVideoDuration(float duration) {
            YoutubeIFramePlayerView.this.duration = duration;
        }

        @Override
        public void onVideoId(@NonNull String s) {

        }

        @Override
        public void onVideoLoadedFraction(float loadedFraction) {

        }

        @Override
        public void onVideoAvailableQualityLevels(String s) {

        }

        @Override
        public void onHideNotNeededContentFailed(String s) {

        }
    };

    @Override
    public void pause() {
        if (player == null) {
            return;
        }

        player.pause();
        // The "p" marker tells onStateChange that the next PAUSED was requested, so it is not
        // undone.
        recordAction("p");
    }

    @Override
    public void onBufferUpdate(int precent) {

    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // A player that has not been initialized reports position 0.
        if (player == null) {
            return 0;
        }
        // During a seek the target is reported so a progress display does not jump back to the old
        // position; a target of 0 or -1 falls through to the live value.
        if (seeking && seekTarget > 0) {
            return (int) seekTarget;
        }
        // Seconds become truncated milliseconds, for example 12.3456 s gives 12345.
        return (int) (currentSecond * 1000);
    }

    @Override
    public int getDuration() {
        // Converts the reported seconds to milliseconds; it stays 0 until onVideoDuration has been
        // called.
        return (int) (duration * 1000);
    }

    @Override
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return playerState == PlayerConstants.PlayerState.PLAYING
                || playerState == PlayerConstants.PlayerState.BUFFERING;
    }

    @Override
    public void onInitSuccess(@NonNull YouTubePlayer youTubePlayer) {
        player = youTubePlayer;
        // From here on state and position updates reach playerListener, and full-screen changes
        // reach this view.
        player.addListener(playerListener);
        addFullScreenListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When set, child views never receive touches and this view's onTouchEvent handles them.
        if (interceptAllTouch) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (singleTapListener != null) {
                return singleTapListener.onSingleTap();
            } else {
                return true;
            }
        }
    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event for tap detection, but the return value comes from
        // the superclass.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onYouTubePlayerEnterFullScreen() {
        if (fullScreenCallback == null) {
            return;
        }
        fullScreenCallback.onFullScreenChanged(true);
    }

    @Override
    public void onYouTubePlayerExitFullScreen() {
        if (fullScreenCallback == null) {
            return;
        }
        fullScreenCallback.onFullScreenChanged(false);
    }

    @Override
    public void pausePlayer() {
        player.pause();
    }

    @Override
    public void seekTo(long i) {
        if (player == null) {
            return;
        }
        // Seeks are dropped while the state is UNKNOWN.
        if (playerState == PlayerConstants.PlayerState.UNKNOWN) {
            return;
        }
        // Milliseconds become seconds for the library, for example 65400 becomes 65.4.
        player.seekTo((i * 1f) / 1000);
        recordAction("seek");
        seeking = true;
        seekTarget = i;
    }

    // Ends the pending seek once playback is within two seconds of the target
    public static void clearSeekIfReached(YoutubeIFramePlayerView view) {
        // Both sides are whole seconds: with seekTarget 65400 the target is 65, and a
        // currentSecond of 63.9 truncates to 63, a difference of 2, so the seek ends.
        if (view.seeking && Math.abs((int) view.currentSecond - view.seekTarget / 1000) <= 2) {
            view.seeking = false;
            view.seekTarget = -1;
        }
    }

    public void setBufferListener(
            BufferListener bufferListener) {
        this.bufferListener = bufferListener;
    }

    public void setFullScreenCallback(FullScreenCallback callback) {
        fullScreenCallback = callback;
    }

    public void setInterceptAllTouchEvent(boolean intercept) {
        interceptAllTouch = intercept;
    }

    public void setQuality(YoutubeQuality quality) {
        this.quality = quality;
        // When not playing the quality is only stored; it is passed with the next loadVideo call.
        if (!isPlaying()) {
            return;
        }

        player.setPlaybackQuality(quality);
    }

    public void setSingleTapListener(SingleTapListener singleTapListener) {
        this.singleTapListener = singleTapListener;
    }

    @Override
    public void setStartMillSeconds(long millSeconds) {
        startMillis = millSeconds;
    }

    @Override
    public void setTimeoutDuration(long millis) {

    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
        if (player != null) {
            // Loads with the same start offset and quality as onReady, but leaves playPending
            // untouched.
            player.loadVideo(videoId, startMillis > 0 ? startMillis * 1f / 1000 : 0, quality);
            loadPending = true;
        }
    }

    @Override
    public void setVideoURI(Uri uri) {
        if (uri == null) {
            return;
        }
        // The video id is taken from the query parameter v; a null URI or a missing or empty
        // parameter leaves the current video unchanged.
        String id = uri.getQueryParameter("v");
        if (TextUtils.isEmpty(id)) {
            return;
        }
        setVideoId(id);
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> headerData) {
        // The headers are ignored.
        setVideoURI(uri);
    }

    @Override
    public void start() {
        if (player == null) {
            return;
        }
        player.play();
    }

    /**
     * Called from onStateChange when the player enters BUFFERING and when it leaves it.
     */
    public interface BufferListener {
        void onStartBuffering();
        void onStopBuffering();
    }

    /**
     * The value returned by onSingleTap becomes the result of the gesture detector's
     * onSingleTapUp.
     */
    public interface SingleTapListener {
        boolean onSingleTap();
    }
}
