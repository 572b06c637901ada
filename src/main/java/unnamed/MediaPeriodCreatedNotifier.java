/*
 * Delivers one onMediaPeriodCreated call to a single listener, for the stored period id. The
 * window index is read from the dispatcher when run executes rather than when the object is built,
 * so it reflects the dispatcher's value at delivery time.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class MediaPeriodCreatedNotifier implements Runnable {

    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final MediaSource.MediaPeriodId mediaPeriodId;

    public MediaPeriodCreatedNotifier(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener listener, MediaSource.MediaPeriodId mediaPeriodId) {
        this.dispatcher=eventDispatcher;
        this.listener=listener;
        this.mediaPeriodId=mediaPeriodId;
    }

    @Override
    public final void run() {
        MediaSourceEventListener.EventDispatcher eventDispatcher=dispatcher;
        listener.onMediaPeriodCreated(eventDispatcher.windowIndex, mediaPeriodId);
    }
}
