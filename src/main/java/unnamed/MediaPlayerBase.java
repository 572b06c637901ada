/*
 * Defines a common interface over interchangeable playback engines. Subclasses supply the data
 * source, the display surface, listener registration, playback control, position queries and
 * access to the underlying player object. Events come back through the nested listener interfaces,
 * each of which receives the engine's own player as an Object. The fields hold shared settings
 * that this class never reads itself.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public abstract class MediaPlayerBase {
    /**
     * Stays null until a subclass assigns it; initialize receives its own Context argument.
     */
    public Context context;
    public boolean looping;
    /**
     * The constructor sets this to 1000000; only subclasses can give the value meaning.
     */
    public long bufferDurationUs;
    public String dataSource;

    public abstract void setAudioStreamType(int streamType);

    public abstract boolean initialize(Context context);

    /**
     * Unlike setDataSourcePath, this takes a Context and request headers and may throw
     * IOException.
     */
    public abstract void setDataSource(Context context, String path, Map<String, String> headers) throws IOException;

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setOnPreparedListener(OnPreparedListener listener);

    public abstract void setOnCompletionListener(OnCompletionListener listener);

    public abstract void setOnErrorListener(OnErrorListener listener);

    public abstract void setOnInfoListener(OnInfoListener listener);

    public abstract void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    public abstract void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    public abstract void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    public abstract void setLooping(boolean looping);

    public abstract void setDataSourcePath(String path);

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void release();

    /**
     * These are no-ops by default, so engines without that control need not override them.
     */
    public void setVolume(float volume) {
    }

    public void setSpeed(float speed) {
    }

    public void setUserAgent(String userAgent) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void queryVideoHeight() {
    }

    /**
     * Positions use long values, matching getCurrentPosition and getDuration; the unit is up to
     * each engine.
     */
    public abstract void seekTo(long position);

    public abstract boolean isPlaying();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    /**
     * Returned as Object, so callers must cast it to the engine's own class.
     */
    public abstract Object getPlayer();

    public abstract void reset();

    public abstract void prepareAsync();

    /**
     * Starts with no context, looping off and bufferDurationUs at 1000000; dataSource keeps its
     * null default.
     */
    public MediaPlayerBase() {
        this.context = null;
        this.looping = false;
        this.bufferDurationUs = 1000000L;
    }

    public interface OnVideoSizeChangedListener {
        /**
         * Reports two size pairs plus a numerator and denominator.
         */
        void onVideoSizeChanged(Object player, int width, int height, int videoWidth, int videoHeight, int sarNum, int sarDen);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(Object player);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(Object player, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(Object player, int what, int extra);
    }

    public interface OnErrorListener {
        /**
         * Unlike the other callbacks, errors carry an extra long code after what and extra.
         */
        boolean onError(Object player, int what, int extra, long code);
    }

    public interface OnCompletionListener {
        void onCompletion(Object player);
    }

    public interface OnPreparedListener {
        void onPrepared(Object player, int width, int height);
    }
}
