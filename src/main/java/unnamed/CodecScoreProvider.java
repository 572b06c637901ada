/*
 * Scores ExoPlayer codec infos by name: 1 when the name starts with "OMX.google", otherwise 0, so
 * those codecs outrank the rest.
 */
package unnamed;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

// com.google.android.exoplayer2.mediacodec.MediaCodecUtil$ScoreProvider
public final class CodecScoreProvider implements MediaCodecUtil.ScoreProvider {
  /**
   * Shared stateless instance.
   */
  public static final CodecScoreProvider INSTANCE = new CodecScoreProvider();

  @Override
  public final int getScore(Object codecInfo) {
    MediaCodecInfo info = (MediaCodecInfo) codecInfo;
    int sdkInt = MediaCodecUtil.a;
    return
        info.name.startsWith("OMX.google")
        ? 1 : 0;
  }
}
