package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

public final class DrmSessionUtil {
   /**
    * The same session passed twice does nothing. Otherwise the new one is acquired before the old
    * one is released, and nulls are skipped.
    */
   public static <T extends ExoMediaCrypto> void replaceSession(@Nullable DrmSession<T> previousSession, @Nullable DrmSession<T> newSession) {
      if(previousSession != newSession) {
         if(newSession != null) {
            newSession.acquire();
         }

         if(previousSession != null) {
            previousSession.release();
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
