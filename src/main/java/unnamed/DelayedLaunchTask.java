package unnamed;

import android.media.ViviTV.activity.VideoClickDispatchActivity;

/**
 * Finishes the dispatch screen once the live player it started has come up.
 */
public class DelayedLaunchTask implements Runnable {
    public final VideoClickDispatchActivity activity;

    public DelayedLaunchTask(VideoClickDispatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
