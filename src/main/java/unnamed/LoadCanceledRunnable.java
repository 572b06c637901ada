/*
 * Deferred delivery of a load-canceled event. The listener, load info and media data are captured
 * when the runnable is made. run passes them to onLoadCanceled along with the dispatcher's window
 * index and media period id.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class LoadCanceledRunnable implements Runnable {

    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadCanceledRunnable(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        MediaSourceEventListener.EventDispatcher property = this.dispatcher;
        MediaSourceEventListener listener = this.listener;
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        MediaLoadData loadData = this.mediaLoadData;
        // The window index and period id are read from the dispatcher when run executes, not when
        // the runnable was built.
        listener.onLoadCanceled(property.windowIndex, property.mediaPeriodId, loadEventInfo, loadData);
    }

}
