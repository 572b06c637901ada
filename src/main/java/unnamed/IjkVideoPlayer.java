/*
 * Adapts an ijkplayer IMediaPlayer to the MediaPlayerBase interface, so callers drive playback
 * without touching the library directly. Most control calls forward to the wrapped player and do
 * nothing, or return 0 or false, when it is null. Each setOn...Listener call stores the caller's
 * callback in a field and registers one of this class's inner adapter listeners with the player;
 * those adapters reshape library events into the base-class callbacks, adding width, height,
 * position or remapped codes. initialize activates the player and sets its options, and because it
 * reads dataSource and bufferDurationUs, the analyze duration it picks depends on those being set
 * before it runs.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoPlayer extends MediaPlayerBase {
    /**
     * Fixed at construction; read only by initialize, which turns it into the mediacodec option
     * value 1 or 0.
     */
    public boolean mediacodecEnabled = false;
    /**
     * Created in the constructor as an IjkMediaPlayer; initialize, setSpeed and setUserAgent rely
     * on that concrete type for library-specific options.
     */
    public IMediaPlayer mediaPlayer = null;
    /**
     * These callback fields are filled by the matching setOn...Listener methods and read by the
     * inner adapter listeners below; while one is null the adapter drops that kind of event.
     */
    public OnInfoListener infoCallback = null;
    public OnCompletionListener completionCallback = null;
    public OnPreparedListener preparedCallback = null;
    public OnBufferingUpdateListener bufferingCallback = null;
    public OnSeekCompleteListener seekCallback = null;
    public OnErrorListener errorCallback = null;
    public OnVideoSizeChangedListener sizeChangedCallback = null;
    /**
     * Static and shared by every instance; passed to the native Init call in initialize.
     */
    public static String licenseKey = "YOUR_LICENSE_KEY";

    /**
     * Only creates the player; no options are applied until initialize runs.
     */
    public IjkVideoPlayer(boolean mediacodecEnabled) {
        this.mediaPlayer = new IjkMediaPlayer();
        this.mediacodecEnabled = mediacodecEnabled;
    }

    @Override
    public long getCurrentPosition() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            return iMediaPlayer.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public long getDuration() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            return iMediaPlayer.getDuration();
        }
        return 0L;
    }

    /**
     * Hands out the wrapped library player for callers that need its own API, or null when there
     * is none.
     */
    @Override
    public Object getPlayer() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            return iMediaPlayer;
        }
        return null;
    }

    @Override
    public boolean isPlaying() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            return iMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.pause();
        }
    }

    @Override
    public void prepareAsync() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.prepareAsync();
        }
    }

    @Override
    public void start() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.start();
        }
    }

    @Override
    public void release() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.release();
        }
    }

    @Override
    public void reset() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.reset();
        }
    }

    /**
     * Only records the flag in the base-class field; nothing in this class passes it on to the
     * wrapped player.
     */
    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Records the path without opening it; initialize later reads it to choose the analyze
     * duration.
     */
    @Override
    public void setDataSourcePath(String path) {
        this.dataSource = path;
    }

    @Override
    public void stop() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.stop();
        }
    }

    @Override
    public void queryVideoHeight() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.getVideoHeight();
        }
    }

    @Override
    public void seekTo(long position) {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public void setAudioStreamType(int streamType) {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer == null) {
            return;
        }
        iMediaPlayer.setAudioStreamType(streamType);
    }

    /**
     * The context is stored even without a player, but the path is recorded only together with a
     * real setDataSource call; the string is parsed into a Uri and the headers go through as
     * given.
     */
    @Override
    public void setDataSource(Context context, String path, Map<String, String> headers) throws IOException {
        this.context = context;
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            this.dataSource = path;
            iMediaPlayer.setDataSource(context, Uri.parse(path), headers);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.setDisplay(surfaceHolder);
        }
    }

    /**
     * Like every setOn...Listener here, this registers the inner adapter rather than the caller's
     * object, so calling it again only swaps the stored callback and the player keeps the same
     * listener.
     */
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener) {
        this.bufferingCallback = onBufferingUpdateListener;
        this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.completionCallback = onCompletionListener;
        this.mediaPlayer.setOnCompletionListener(this.completionListener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.errorCallback = onErrorListener;
        this.mediaPlayer.setOnErrorListener(this.errorListener);
    }

    @Override
    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.infoCallback = onInfoListener;
        this.mediaPlayer.setOnInfoListener(this.mediaInfoListener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.preparedCallback = onPreparedListener;
        this.mediaPlayer.setOnPreparedListener(this.preparedListener);
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        this.seekCallback = onSeekCompleteListener;
        this.mediaPlayer.setOnSeekCompleteListener(this.seekListener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.sizeChangedCallback = onVideoSizeChangedListener;
        this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    /**
     * Speed changes take effect only when the wrapped player is an IjkMediaPlayer; for any other
     * implementation the call is silently ignored.
     */
    @Override
    public void setSpeed(float speed) {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        IjkMediaPlayer ijkMediaPlayer = iMediaPlayer instanceof IjkMediaPlayer ? (IjkMediaPlayer) iMediaPlayer : null;
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSpeed(speed);
        }
    }

    /**
     * A null agent leaves the option untouched; a non-null one is set as user_agent in option
     * category 1, the same category analyzeduration uses in initialize.
     */
    @Override
    public void setUserAgent(String userAgent) {
        if (userAgent != null) {
            ((IjkMediaPlayer) this.mediaPlayer).setOption(1, "user_agent", userAgent);
        }
    }

    /**
     * Instance field initializers run before the constructor body, so these adapter listeners
     * already exist when any setOn...Listener registers them. This one passes width and height
     * twice, first as reported by the event and then as queried from the player, followed by the
     * sample aspect ratio numerator and denominator.
     */
    public IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
            if (IjkVideoPlayer.this.sizeChangedCallback != null) {
                IjkVideoPlayer.this.sizeChangedCallback.onVideoSizeChanged(iMediaPlayer, width, height, iMediaPlayer.getVideoWidth(), iMediaPlayer.getVideoHeight(), sarNum, sarDen);
            }
        }
    };

    public IMediaPlayer.OnInfoListener mediaInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            if (IjkVideoPlayer.this.infoCallback != null) {
                // buffering start/end and first rendered frame are reported with the player's own codes
                if (what == 701) {
                    what = -700001;
                } else if (what == 702) {
                    what = -700002;
                }
                // Example: code 3 reaches the callback as -700005, 701 as -700001 and 702 as
                // -700002; any other code passes through unchanged, and the callback's return
                // value goes back to the player.
                if (what == 3) {
                    return IjkVideoPlayer.this.infoCallback.onInfo(iMediaPlayer, -700005, extra);
                }
                return IjkVideoPlayer.this.infoCallback.onInfo(iMediaPlayer, what, extra);
            }
            // Without a callback the event is reported to the player as not handled.
            return false;
        }
    };

    public IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if (IjkVideoPlayer.this.completionCallback != null) {
                IjkVideoPlayer.this.completionCallback.onCompletion(iMediaPlayer);
            }
        }
    };

    /**
     * Adds the playback position at the moment of the error as an extra argument; returns false,
     * meaning not handled, when no callback is set.
     */
    public IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            if (IjkVideoPlayer.this.errorCallback != null) {
                return IjkVideoPlayer.this.errorCallback.onError(iMediaPlayer, what, extra, iMediaPlayer.getCurrentPosition());
            }
            return false;
        }
    };

    /**
     * Reports the video width and height read from the player at the moment it became prepared.
     */
    public IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            if (IjkVideoPlayer.this.preparedCallback != null) {
                IjkVideoPlayer.this.preparedCallback.onPrepared(iMediaPlayer, iMediaPlayer.getVideoWidth(), iMediaPlayer.getVideoHeight());
            }
        }
    };

    /**
     * Passes the library's percent on and fills the base callback's extra argument with a constant
     * 0.
     */
    public IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnBufferingUpdateListener
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            if (IjkVideoPlayer.this.bufferingCallback != null) {
                IjkVideoPlayer.this.bufferingCallback.onBufferingUpdate(iMediaPlayer, percent, 0);
            }
        }
    };

    public IMediaPlayer.OnSeekCompleteListener seekListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnSeekCompleteListener
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            if (IjkVideoPlayer.this.seekCallback != null) {
                IjkVideoPlayer.this.seekCallback.onSeekComplete(iMediaPlayer);
            }
        }
    };

    /**
     * Runs the native Init with the static licenseKey; a nonzero result returns false before any
     * option is set, so a failed init leaves the player unconfigured.
     */
    @Override
    public boolean initialize(Context context) {
        int initResult = ((IjkMediaPlayer) this.mediaPlayer).Init("TordarelOTTClientKEY_1", licenseKey, context);
        if (initResult != 0) {
            return false;
        }
        ((IjkMediaPlayer) this.mediaPlayer).setOption(1, "http-detect-range-support", 0L);
        ((IjkMediaPlayer) this.mediaPlayer).setOption(4, "overlay-format", 842225234L);
        ((IjkMediaPlayer) this.mediaPlayer).setOption(2, "skip_loop_filter", 48L);
        ((IjkMediaPlayer) this.mediaPlayer).setOption(4, "framedrop", 12L);
        ((IjkMediaPlayer) this.mediaPlayer).setOption(4, "mediacodec", this.mediacodecEnabled ? 1L : 0L);
        ((IjkMediaPlayer) this.mediaPlayer).setOption(4, "vf0", "yadif");
        ((IjkMediaPlayer) this.mediaPlayer).setOption(4, "mediacodec-hevc", 1L);
        long analyzeDurationUs = 1000000L;
        // a custom analyze duration applies only to non-RTP/UDP sources
        if (this.dataSource != null) {
            String lowerCase = this.dataSource.toLowerCase(Locale.CHINA);
            if (!lowerCase.startsWith("rtp://") && !lowerCase.startsWith("udp://")) {
                if (this.bufferDurationUs > 0) {
                    analyzeDurationUs = this.bufferDurationUs;
                }
            }
        }
        ((IjkMediaPlayer) this.mediaPlayer).setOption(1, "analyzeduration", analyzeDurationUs);
        // Reports only whether Init succeeded; the results of the option calls are not checked.
        return true;
    }
}
