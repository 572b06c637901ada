package unnamed;

import android.media.ViviTV.activity.VideoAlbumActivityV2;

/**
 * Posted after the album screen shows a video: the focus goes to the selected episode, or to the
 * tags when there is no episode.
 */
public class InitialFocusTask implements Runnable {

    public final VideoAlbumActivityV2 activity;

    public InitialFocusTask(VideoAlbumActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.focusEpisodes()) {
            activity.focusTags();
        }
    }
}
