package unnamed;

import android.media.ViviTV.activity.VideoAlbumActivityV2;
import android.media.ViviTV.activity.VideoAlbumActivityWithIntroduce;
import android.media.ViviTV.activity.VideoDetailsFragmentActivity;
import android.media.ViviTV.activity.VideoDetailsFragmentActivityV2;

/**
 * The screens a video's details open in (VideoDetailsLoadTask). displayMode is the value the
 * details answer names (VideoDetailInfo.getDisplayMode); 0, an answer that names none, matches no
 * layout. detailsStyle 3 picks the constant at ordinal 3, an album layout, which goes with the
 * album fetch the task makes for that style.
 */
public enum DetailsLayout {
    DETAILS_DEFAULT(1, VideoDetailsFragmentActivity.class),
    DETAILS_ALL_IN_ONE(2, VideoDetailsFragmentActivityV2.class),
    ALBUM_WITH_INTRO(3, VideoAlbumActivityWithIntroduce.class),
    ALBUM(4, VideoAlbumActivityV2.class),
    ALBUM_SET(5, VideoAlbumActivityV2.class);

    /**
     * values(), filled on first use by VideoDetailsLoadTask.
     */
    public static DetailsLayout[] cachedValues;

    public final int displayMode;
    public final Class<?> activityClass;

    DetailsLayout(int displayMode, Class<?> activityClass) {
        this.displayMode = displayMode;
        this.activityClass = activityClass;
    }

    /**
     * True for the album screens, which take the start episode ("index") and play at once.
     */
    public boolean isAlbumLayout() {
        return this == ALBUM || this == ALBUM_WITH_INTRO || this == ALBUM_SET;
    }
}
