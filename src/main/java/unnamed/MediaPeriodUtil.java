package unnamed;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public final class MediaPeriodUtil {
   /**
    * Default for getStreamKeys: always empty, whatever trackSelections holds.
    */
   public static List $default$getStreamKeys(MediaPeriod period, List trackSelections) {
      return Collections.emptyList();
   }
}
