/*
 * Adapts a LibVLC MediaPlayer to the MediaPlayerBase interface. The constructor builds the
 * library, the player and the video output; setDataSource and setDisplay then feed the player a
 * Media and a surface, start, pause and seekTo drive playback, and onEvent sends player events on
 * to the listeners stored by the setters. stop() frees all native objects, and once they are null
 * every later call returns a default or does nothing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

/**
 * Wraps LibVLC as a MediaPlayerBase; several setters are no-ops.
 */
public class VlcPlayer extends MediaPlayerBase implements MediaPlayer.EventListener {
    /**
     * Holds the buffering-update listener, called on Buffering events.
     */
    public OnBufferingUpdateListener completionListener;
    /**
     * Called on EncounteredError events.
     */
    public OnErrorListener errorListener;
    public Media media;
    /**
     * Set by setDataSource; not cleared by stop().
     */
    public boolean hasMedia = false;
    public boolean released = false;
    public LibVLC libVlc;
    public MediaPlayer mediaPlayer;
    /**
     * Holds the completion listener, called on EndReached events.
     */
    public OnCompletionListener playerListener;
    /**
     * Holds the info listener, which receives -700005 on the first video output.
     */
    public OnInfoListener progressListener;
    /**
     * Null after stop(), which also makes setDisplay do nothing from then on.
     */
    public IVLCVout videoOutput;


    public VlcPlayer(Context context) {
        ArrayList<String> options = new ArrayList<>();
        // The network cache is 5000 ms; the remaining options set the Android display output,
        // clock behavior and hardware decoding.
        options.add("--network-caching=5000");
        options.add("--vout=android-display");
        options.add("--clock-jitter=0");
        options.add("--clock-synchro=0");
        byte[] optionBytes = Base64.decode("LS1kZWludGVybGFjZT0x", Base64.DEFAULT);
        options.add(new String(optionBytes));
        options.add("--avcodec-hw=any");
        options.add("--codec=mediacodec_ndk");
        // The options take effect only here, when the library is created, so changing them later
        // needs a new instance.
        libVlc = new LibVLC(context, options);
        mediaPlayer = new MediaPlayer(this.libVlc);
        videoOutput = mediaPlayer.getVLCVout();
        synchronized (mediaPlayer) {
            // Registered in the constructor, so events can arrive as soon as playback starts.
            mediaPlayer.setEventListener(this);
        }
    }


    @Override
    public boolean initialize(Context context) {
        // All setup happens in the constructor, so this always reports success.
        return true;
    }


    @Override
    public Object getPlayer() {
        return this.mediaPlayer;
    }


    @Override
    public boolean isPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }


    @Override
    public long getCurrentPosition() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            // Returns 0 after stop(), once the player is null.
            return 0;
        }
        return mediaPlayer.getTime();
    }


    @Override
    public long getDuration() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getLength();
    }


    /**
     * Releases the player, the media and the library. After this, mediaPlayer, media, videoOutput
     * and libVlc are all null, and the null checks in the playback methods turn later calls into
     * defaults or no-ops.
     */
    @Override
    public void stop() {
        stopPlayer();
        // Playback is stopped before the views are detached and the native objects released: first
        // the output, then the player, then the media, then the library.
        IVLCVout vout = this.videoOutput;
        if (vout != null) {
            vout.detachViews();
            this.videoOutput = null;
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        if (this.media != null) {
            this.media.release();
            this.media = null;
        }
        LibVLC vlc = this.libVlc;
        if (vlc != null) {
            vlc.release();
            this.libVlc = null;
        }
        // The field is cleared only after release, so the null checks elsewhere keep passing while
        // the objects are being torn down.
        this.mediaPlayer = null;
    }


    @Override
    public void start() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.play();
        }
    }


    @Override
    public void pause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }


    @Override
    public void setLooping(boolean looping) {
    }


    @Override
    public void setDataSourcePath(String path) {
    }


    @Override
    public void setDataSource(Context context, String path, Map<String, String> headers) {

        String uriString;
        if (path != null) {
            if (path.startsWith("udp://") && path.length() > 6 && path.charAt(6) != '@') {
                uriString = String.format(Locale.CHINA, "%s@%s", "udp://", path.substring(6));
            } else {
                uriString = path;
            }
        } else {
            // A null path becomes an empty URI instead of throwing.
            uriString = "";
        }
        this.media = new Media(this.libVlc, Uri.parse(uriString));
        if (this.mediaPlayer != null) {
            // The player releases the media it held before.
            this.mediaPlayer.setMedia(this.media);
        }
        // Set even when no player exists to take the media.
        this.hasMedia = true;
    }


    @Override
    public void setAudioStreamType(int streamType) {
    }


    @Override
    public void seekTo(long position) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // Seeks on a stream that is not seekable are dropped without notice.
        if (mediaPlayer != null && mediaPlayer.isSeekable()) {
            this.mediaPlayer.setTime(position);
        }
    }


    @Override
    public void release() {
        // Only stops playback; the native objects are freed by stop().
        stopPlayer();
    }


    @Override
    public void reset() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // Does not clear the source: unless the player state equals 3, it calls play on the media
        // already set.
        if (mediaPlayer != null && mediaPlayer.getPlayerState() != 3) {
            this.mediaPlayer.play();
        }
    }


    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        IVLCVout vout = this.videoOutput;
        // Attaches only when no views are attached yet, so a second holder is ignored until stop()
        // detaches the first one.
        if (vout != null && !vout.areViewsAttached()) {
            this.videoOutput.setVideoSurface(surfaceHolder.getSurface(), surfaceHolder);
            // The layout callback is empty, so video size changes are not reported through this
            // class.
            this.videoOutput.attachViews(new IVLCVout.OnNewVideoLayoutListener() {
                @Override
                public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
                }
            });
        }
    }


    @Override
    public void prepareAsync() {
        // Preparation only stops the player; since the prepared listener is not stored, no
        // prepared callback ever comes from this class.
        stopPlayer();
    }


    public final void stopPlayer() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }


    /**
     * Passes the player's events on to the stored listeners: buffering progress, the first video
     * output (reported like a first rendered frame, -700005), the end of the stream and errors.
     */
    @Override
    public void onEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Buffering:
                if (this.completionListener != null) {
                    // The buffering value is truncated to an int, e.g. 99.6 reports as 99.
                    this.completionListener.onBufferingUpdate(this.mediaPlayer, (int) event.getBuffering(), 0);
                }
                break;
            case MediaPlayer.Event.Vout:
                // Only outputs appearing (count above 0) are reported; a drop to 0 is ignored.
                if (this.progressListener != null && event.getVoutCount() > 0) {
                    this.progressListener.onInfo(this.mediaPlayer, -700005, 0);
                }
                break;
            case MediaPlayer.Event.EndReached:
                if (this.playerListener != null) {
                    this.playerListener.onCompletion(this.mediaPlayer);
                }
                break;
            case MediaPlayer.Event.EncounteredError:
                if (this.errorListener != null) {
                    // Reports what=1, extra=0 and the current position, which is 0 if the player
                    // is already gone.
                    this.errorListener.onError(this.mediaPlayer, 1, 0, getCurrentPosition());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {

    }


    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.playerListener = listener;
    }


    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }


    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.progressListener = listener;
    }


    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.completionListener = listener;
    }


    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }


    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }
}
