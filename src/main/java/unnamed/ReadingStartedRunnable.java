/*
 * Delivers one reading-started event to a media source listener, passing the dispatcher's window
 * index and the period id captured when the runnable was built.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class ReadingStartedRunnable implements Runnable {
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final MediaSourceEventListener listener;
    public final MediaSource.MediaPeriodId periodId;

    public ReadingStartedRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener listener, MediaSource.MediaPeriodId periodId) {
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        this.periodId = periodId;
    }

    @Override
    public final void run() {
        // windowIndex is read when run executes, not when the runnable is created.
        this.listener.onReadingStarted(this.eventDispatcher.windowIndex, this.periodId);
    }
}
