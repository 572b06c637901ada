/*
 * Static no-op versions of the ExoPlayer video renderer listener callbacks. Each one takes the
 * listener as its first argument and ignores every argument, so calling any of them has no effect.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoListenerDefaults {

    public static void onVideoEnabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void onVideoDecoderInitialized(VideoRendererEventListener videoRendererEventListener, String str, long j, long j2) {
    }

    public static void onVideoInputFormatChanged(VideoRendererEventListener videoRendererEventListener, Format format) {
    }

    public static void onVideoDisabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters decoderCounters) {
    }

    /**
     * The dropped-frame count and elapsed time are discarded; nothing is recorded.
     */
    public static void onDroppedFrames(VideoRendererEventListener videoRendererEventListener, int i, long j) {
    }

    /**
     * Width, height, rotation and pixel ratio are all discarded; no listener is notified.
     */
    public static void onVideoSizeChanged(VideoRendererEventListener videoRendererEventListener, int i, int i2, int i3, float f) {
    }

    public static void onRenderedFirstFrame(VideoRendererEventListener videoRendererEventListener, Surface surface) {
    }
}
