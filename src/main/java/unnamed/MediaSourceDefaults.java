/*
 * Static default for MediaSource.getTag, which reports no tag by returning null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceDefaults {
    @Nullable
    public static Object $default$getTag(MediaSource _this) {
        return null;
    }
}
