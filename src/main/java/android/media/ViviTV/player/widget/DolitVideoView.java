package android.media.ViviTV.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import unnamed.IjkVideoPlayer;
import unnamed.MediaPlayerBase;
import unnamed.Playable;
import unnamed.ScaleMode;

/**
 * The video view of the live and VOD players. It plays one URI at a time and passes the player's
 * events on to MediaPlayerBase listeners, with the info codes the players use: -700001 buffering
 * start, -700002 buffering end, -700005 first frame shown. With hardware decoding (the default)
 * Android's MediaPlayer plays it; with software decoding the ijkplayer fork does (IjkVideoPlayer),
 * once its licence is accepted. The media is opened as soon as a
 * URI is set; the picture appears once the surface exists. If the media is not ready within the
 * timeout, the error listener gets MEDIA_ERROR_TIMED_OUT.
 */
public class DolitVideoView extends SurfaceView implements Playable {
    public static final String TAG = "DolitVideoView";

    public MediaPlayer mediaPlayer;
    /**
     * The software engine of the current media, or null while Android's MediaPlayer plays it.
     */
    public MediaPlayerBase engine;
    public Uri uri;
    public Map<String, String> headers;
    public SurfaceHolder surfaceHolder;
    /**
     * True once the current media has reported prepared, until it is released.
     */
    public boolean prepared = false;
    /**
     * Whether playback should run once the media is ready. start sets it, pause and release clear
     * it.
     */
    public boolean targetPlaying = false;
    /**
     * When false, a recreated surface shows the picture but does not resume playback by itself.
     */
    public boolean autoPlayAfterSurfaceCreated = true;
    public int bufferPercent = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * Position to start from once prepared, in milliseconds; 0 starts at the beginning.
     */
    public long startMillis = 0L;

    public boolean live = false;
    public String liveKey;
    public boolean hardDecode = true;
    public boolean mediaCodecEnabled = false;
    public boolean exoExtEnabled = false;
    public boolean liveOptimizeEnabled = false;
    /**
     * Microseconds the stream may be probed before playback; kept for the decoder settings.
     */
    public long analyzeDuration = 1000000L;
    /**
     * Milliseconds the media may take to become ready; 0 or less waits without limit.
     */
    public long timeoutDuration = 0L;
    public String userAgent;
    public float speed = 1.0F;

    /**
     * The ScaleMode value the picture is laid out with.
     */
    public int zoomValue = ScaleMode.ORIGINAL.value;
    /**
     * A fixed size asked for by the host; -1 leaves the size to the scale mode.
     */
    public int requestWidth = -1;
    public int requestHeight = -1;
    /**
     * When true, the view takes the whole size its parent offers, whatever the scale mode.
     */
    public boolean layoutUseParentSize = false;

    public MediaPlayerBase.OnPreparedListener preparedListener;
    public MediaPlayerBase.OnCompletionListener completionListener;
    public MediaPlayerBase.OnErrorListener errorListener;
    public MediaPlayerBase.OnInfoListener infoListener;
    public MediaPlayerBase.OnSeekCompleteListener seekCompleteListener;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (prepared || (mediaPlayer == null && engine == null)) {
                return;
            }
            Log.e(TAG, "prepare timed out after " + timeoutDuration + " ms: " + uri);
            Object player = engine != null ? engine : mediaPlayer;
            if (errorListener != null) {
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_TIMED_OUT, 0L);
            }
        }
    };

    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
            if (engine != null) {
                engine.setDisplay(holder);
                if (prepared && targetPlaying && autoPlayAfterSurfaceCreated && !engine.isPlaying()) {
                    engine.start();
                }
            }
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
                if (prepared && targetPlaying && autoPlayAfterSurfaceCreated && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceHolder = null;
            if (engine != null && prepared) {
                engine.pause();
            }
            if (mediaPlayer != null) {
                // Without a surface the picture cannot be shown, so playback waits for the next one.
                if (prepared && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                mediaPlayer.setDisplay(null);
            }
        }
    };

    public DolitVideoView(Context context) {
        super(context);
        init();
    }

    public DolitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DolitVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        getHolder().addCallback(surfaceCallback);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setOnPreparedListener(MediaPlayerBase.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayerBase.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayerBase.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(MediaPlayerBase.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayerBase.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setLiveKey(String liveKey) {
        this.liveKey = liveKey;
    }

    @Override
    public void setIsHardDecode(boolean hardDecode) {
        this.hardDecode = hardDecode;
    }

    public void setMediaCodecEnabled(boolean enabled) {
        mediaCodecEnabled = enabled;
    }

    public void setExoExtEnabled(boolean enabled) {
        exoExtEnabled = enabled;
    }

    public void setLiveOptimizeEnabled(boolean enabled) {
        liveOptimizeEnabled = enabled;
    }

    public void setAnalyzeDuration(long analyzeDuration) {
        this.analyzeDuration = analyzeDuration;
    }

    @Override
    public void setTimeoutDuration(long millis) {
        timeoutDuration = millis;
    }

    /**
     * Sent as the User-Agent header of the next media opened; null sends none.
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void setStartMillSeconds(long millis) {
        startMillis = millis;
    }

    public void setAutoPlayAfterSurfaceCreated(boolean autoPlay) {
        autoPlayAfterSurfaceCreated = autoPlay;
    }

    @Override
    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    /**
     * Releases any media playing and opens this one. Playback begins once it is ready if start
     * was called.
     */
    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
        openVideo();
        requestLayout();
        invalidate();
    }

    public final void openVideo() {
        if (uri == null) {
            return;
        }
        releasePlayer();
        Map<String, String> requestHeaders = new HashMap<>();
        if (headers != null) {
            requestHeaders.putAll(headers);
        }
        if (userAgent != null) {
            requestHeaders.put("User-Agent", userAgent);
        }
        if (timeoutDuration > 0L) {
            handler.postDelayed(timeoutRunnable, timeoutDuration);
        }
        if (!hardDecode) {
            openEngine(requestHeaders);
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(onPrepared);
        player.setOnCompletionListener(onCompletion);
        player.setOnErrorListener(onError);
        player.setOnInfoListener(onInfo);
        player.setOnBufferingUpdateListener(onBufferingUpdate);
        player.setOnSeekCompleteListener(onSeekComplete);
        player.setOnVideoSizeChangedListener(onVideoSizeChanged);
        try {
            player.setDataSource(getContext(), uri, requestHeaders);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "unable to open " + uri, e);
            onError.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Software decoding through the ijkplayer fork. When the fork refuses its licence (Init), or
     * the engine can't be started, the error listener hears MEDIA_ERROR_UNSUPPORTED, so the
     * player's own fallback (the other decoding, the next source) takes over.
     */
    public final void openEngine(Map<String, String> requestHeaders) {
        try {
            IjkVideoPlayer ijk = new IjkVideoPlayer(mediaCodecEnabled);
            engine = ijk;
            // the fork reads the source when it is initialised
            ijk.setDataSource(getContext(), uri.toString(), requestHeaders);
            if (!ijk.initialize(getContext())) {
                throw new IllegalStateException("decoder licence refused");
            }
            engine.setOnPreparedListener(enginePrepared);
            engine.setOnCompletionListener(engineCompletion);
            engine.setOnErrorListener(engineError);
            engine.setOnInfoListener(engineInfo);
            engine.setOnBufferingUpdateListener(engineBuffering);
            engine.setUserAgent(userAgent);
            if (surfaceHolder != null) {
                engine.setDisplay(surfaceHolder);
            }
            engine.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "no software decoder for " + uri, e);
            Object failed = engine;
            releasePlayer();
            if (errorListener != null) {
                errorListener.onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED, 0L);
            }
        }
    }

    @Override
    public void start() {
        targetPlaying = true;
        if (prepared && engine != null) {
            engine.start();
        } else if (prepared && mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        targetPlaying = false;
        if (prepared && engine != null) {
            engine.pause();
        } else if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void pausePlayer() {
        pause();
    }

    /**
     * Releases the media; the URI is kept, so it can be opened again.
     */
    public void release() {
        targetPlaying = false;
        releasePlayer();
    }

    @Override
    public void stopPlayback() {
        release();
        uri = null;
        headers = null;
    }

    public final void releasePlayer() {
        handler.removeCallbacks(timeoutRunnable);
        prepared = false;
        bufferPercent = 0;
        if (engine != null) {
            MediaPlayerBase player = engine;
            engine = null;
            try {
                player.stop();
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            try {
                player.reset();
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isPlaying() {
        if (engine != null) {
            return prepared && engine.isPlaying();
        }
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        if (prepared && engine != null) {
            return (int) engine.getCurrentPosition();
        }
        if (prepared && mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * -1 until the media is ready.
     */
    @Override
    public int getDuration() {
        if (prepared && engine != null) {
            return (int) engine.getDuration();
        }
        if (prepared && mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return -1;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public void onBufferUpdate(int percent) {
        bufferPercent = percent;
    }

    /**
     * Before the media is ready, the position is kept and applied once it is.
     */
    @Override
    public void seekTo(long position) {
        if (prepared && engine != null) {
            engine.seekTo(position);
            startMillis = 0L;
        } else if (prepared && mediaPlayer != null) {
            mediaPlayer.seekTo((int) position);
            startMillis = 0L;
        } else {
            startMillis = position;
        }
    }

    /**
     * A live stream cannot be seeked, except a replay the live player seeks itself.
     */
    @Override
    public boolean canSeekBackward() {
        return !live;
    }

    @Override
    public boolean canSeekForward() {
        return !live;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    public final void applySpeed() {
        if (prepared && engine != null) {
            engine.setSpeed(speed);
            return;
        }
        if (!prepared || mediaPlayer == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        try {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            mediaPlayer.setPlaybackParams(params.setSpeed(speed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays the picture out by a ScaleMode value.
     */
    @Override
    public void setZoomMode(int mode) {
        zoomValue = mode;
        requestLayout();
    }

    /**
     * A fixed size for the view; -1 for either drops it.
     */
    public void setRequestWidthHeight(int width, int height) {
        requestWidth = width;
        requestHeight = height;
        requestLayout();
    }

    public void setLayoutUseParentSize(boolean useParentSize) {
        layoutUseParentSize = useParentSize;
        requestLayout();
    }

    /**
     * Fits the picture into the space offered: the video's own ratio for ORIGINAL, 16:9 or 4:3 for
     * those modes, and the whole space for FULL_SCREEN or while the video size is unknown.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(0, widthMeasureSpec);
        int height = View.getDefaultSize(0, heightMeasureSpec);
        if (requestWidth > 0 && requestHeight > 0) {
            setMeasuredDimension(requestWidth, requestHeight);
            return;
        }
        if (layoutUseParentSize || width <= 0 || height <= 0) {
            setMeasuredDimension(width, height);
            return;
        }
        float ratio;
        if (zoomValue == ScaleMode.RATIO_16_9.value) {
            ratio = 16.0F / 9.0F;
        } else if (zoomValue == ScaleMode.RATIO_4_3.value) {
            ratio = 4.0F / 3.0F;
        } else if (zoomValue == ScaleMode.ORIGINAL.value && videoWidth > 0 && videoHeight > 0) {
            ratio = (float) videoWidth / (float) videoHeight;
        } else {
            setMeasuredDimension(width, height);
            return;
        }
        if (width > height * ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        setMeasuredDimension(width, height);
    }

    public final MediaPlayer.OnPreparedListener onPrepared = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mp != mediaPlayer) {
                return;
            }
            handler.removeCallbacks(timeoutRunnable);
            prepared = true;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            requestLayout();
            if (speed != 1.0F) {
                applySpeed();
            }
            if (startMillis > 0L) {
                mp.seekTo((int) startMillis);
                startMillis = 0L;
            }
            if (targetPlaying) {
                mp.start();
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(mp, videoWidth, videoHeight);
            }
        }
    };

    public final MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mp != mediaPlayer) {
                return;
            }
            targetPlaying = false;
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        }
    };

    /**
     * Errors are always handled here, so MediaPlayer does not report a completion after them.
     */
    public final MediaPlayer.OnErrorListener onError = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (mp != mediaPlayer) {
                return true;
            }
            handler.removeCallbacks(timeoutRunnable);
            long position = prepared ? mp.getCurrentPosition() : 0L;
            Log.e(TAG, "error " + what + "," + extra + " at " + position + ": " + uri);
            if (errorListener != null) {
                errorListener.onError(mp, what, extra, position);
            }
            return true;
        }
    };

    public final MediaPlayer.OnInfoListener onInfo = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (mp != mediaPlayer || infoListener == null) {
                return false;
            }
            int code = what;
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                code = -700001;
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                code = -700002;
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                code = -700005;
            }
            return infoListener.onInfo(mp, code, extra);
        }
    };

    public final MediaPlayer.OnBufferingUpdateListener onBufferingUpdate = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (mp == mediaPlayer) {
                onBufferUpdate(percent);
            }
        }
    };

    public final MediaPlayer.OnSeekCompleteListener onSeekComplete = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (mp == mediaPlayer && seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(mp);
            }
        }
    };

    public final MediaPlayer.OnVideoSizeChangedListener onVideoSizeChanged = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (mp != mediaPlayer) {
                return;
            }
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    };

    public final MediaPlayerBase.OnPreparedListener enginePrepared = new MediaPlayerBase.OnPreparedListener() {
        @Override
        public void onPrepared(Object player, int width, int height) {
            if (engine == null || player != engine.getPlayer()) {
                return;
            }
            handler.removeCallbacks(timeoutRunnable);
            prepared = true;
            videoWidth = width;
            videoHeight = height;
            requestLayout();
            if (speed != 1.0F) {
                applySpeed();
            }
            if (startMillis > 0L) {
                engine.seekTo(startMillis);
                startMillis = 0L;
            }
            if (targetPlaying) {
                engine.start();
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(player, width, height);
            }
        }
    };

    public final MediaPlayerBase.OnCompletionListener engineCompletion = new MediaPlayerBase.OnCompletionListener() {
        @Override
        public void onCompletion(Object player) {
            targetPlaying = false;
            if (completionListener != null) {
                completionListener.onCompletion(player);
            }
        }
    };

    public final MediaPlayerBase.OnErrorListener engineError = new MediaPlayerBase.OnErrorListener() {
        @Override
        public boolean onError(Object player, int what, int extra, long position) {
            handler.removeCallbacks(timeoutRunnable);
            Log.e(TAG, "error " + what + "," + extra + " at " + position + ": " + uri);
            if (errorListener != null) {
                errorListener.onError(player, what, extra, position);
            }
            return true;
        }
    };

    /**
     * The engine reports with the players' codes already.
     */
    public final MediaPlayerBase.OnInfoListener engineInfo = new MediaPlayerBase.OnInfoListener() {
        @Override
        public boolean onInfo(Object player, int what, int extra) {
            return infoListener != null && infoListener.onInfo(player, what, extra);
        }
    };

    public final MediaPlayerBase.OnBufferingUpdateListener engineBuffering = new MediaPlayerBase.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(Object player, int percent, int extra) {
            onBufferUpdate(percent);
        }
    };

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacks(timeoutRunnable);
        super.onDetachedFromWindow();
    }
}
