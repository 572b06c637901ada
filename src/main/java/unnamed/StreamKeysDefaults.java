/*
 * Returns the given factory unchanged, whatever keys are passed.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSourceFactory;

import java.util.List;

public final class StreamKeysDefaults {

  public static MediaSourceFactory setStreamKeysDefault(MediaSourceFactory f, List keys) {
    return f;
  }

}
