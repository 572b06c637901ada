/*
 * Static default bodies for DrmSessionManager's optional methods: acquirePlaceholderSession
 * returns null for no placeholder session, and release and prepare do nothing.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmSessionManagerDefaults {
    @Nullable
    public static DrmSession $default$acquirePlaceholderSession(DrmSessionManager $this, Looper looper, int trackType) {
        return null;
    }

    public static void $default$release(DrmSessionManager _this) {
    }

    public static void $default$prepare(DrmSessionManager _this) {
    }
}
