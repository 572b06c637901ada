package unnamed;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * Forwards one load-started event to a single listener when run.
 */
public final class LoadStartNotifier implements Runnable {


    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final MediaSourceEventListener.LoadEventInfo loadInfo;
    public final MediaSourceEventListener.MediaLoadData mediaData;


    public LoadStartNotifier(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSourceEventListener.LoadEventInfo loadInfo, MediaSourceEventListener.MediaLoadData mediaData) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadInfo = loadInfo;
        this.mediaData = mediaData;
    }


    @Override
    public final void run() {
        // Window index and period id are read from the dispatcher when this runs, not when the
        // task was built.
        listener.onLoadStarted(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadInfo, mediaData);
    }
}
