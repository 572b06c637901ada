/*
 * When run, asks ExoPlayer's requirements watcher to check its requirements again, but only while
 * the watcher still holds a network callback. A run that finds that callback null does nothing.
 */
package unnamed;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public final class RequirementsCheckRunnable
        implements Runnable
{


    @Override
    public void run()
    {
        if (callback.watcher.networkCallback != null)
        {
            callback.watcher.checkRequirements();
        }
    }

    public RequirementsCheckRunnable(RequirementsWatcher.NetworkCallback networkCallback)
    {
        super();
        callback = networkCallback;
    }

    public final RequirementsWatcher.NetworkCallback callback;
}
