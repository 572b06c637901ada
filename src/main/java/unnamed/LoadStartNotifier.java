/*
 * Runnable that delivers a single load-started event to a listener. The window index and media
 * period ID are read from the dispatcher when run executes, not when the runnable is built, so
 * they reflect the dispatcher at that moment.
 */
package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class LoadStartNotifier implements Runnable {

    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaData;

    public LoadStartNotifier(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo loadInfo, MediaLoadData mediaData) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadInfo = loadInfo;
        this.mediaData = mediaData;
    }

    @Override
    public final void run() {
        listener.onLoadStarted(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadInfo, mediaData);
    }
}
