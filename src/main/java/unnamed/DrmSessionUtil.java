package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

public final class DrmSessionUtil {
   /**
    * The same session passed twice does nothing. Otherwise the new one is acquired before the old
    * one is released, and nulls are skipped.
    */
   public static void replaceSession(@Nullable DrmSession previousSession, @Nullable DrmSession newSession) {
      if(previousSession != newSession) {
         if(newSession != null) {
            newSession.acquire(null);
         }

         if(previousSession != null) {
            previousSession.release(null);
         }
      }

   }

   /**
    * Interface default, which always returns false.
    */
   public static boolean $default$playClearSamplesWithoutKeys(DrmSession session) {
      return false;
   }
}
