package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * A player view the VOD screen can drive: the video view or the YouTube view. Positions and
 * durations are milliseconds.
 */
public interface Playable {
    void setVideoURI(Uri uri);

    void setVideoURI(Uri uri, Map<String, String> headers);

    void start();

    void pause();

    /**
     * Pauses the engine itself, for players whose pause is also a user action.
     */
    void pausePlayer();

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    void onBufferUpdate(int percent);

    void seekTo(long position);

    boolean canSeekBackward();

    boolean canSeekForward();

    void setIsHardDecode(boolean hardDecode);

    /**
     * The position playback starts from once the media is ready.
     */
    void setStartMillSeconds(long millis);

    void setTimeoutDuration(long millis);

    /**
     * Players that cannot stop, zoom or change speed ignore these.
     */
    default void stopPlayback() {
    }

    default void setZoomMode(int mode) {
    }

    default void setSpeed(float speed) {
    }
}
