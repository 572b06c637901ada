/*
 * Resets a pushed stream with CANCEL and then drops its id from the connection's pending push
 * requests. The NamedRunnable superclass gets a format string and its arguments; execute writes
 * the reset first and updates the shared set only after that write returns.
 */
package okhttp3.internal.http2;

import okhttp3.internal.NamedRunnable;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class CancelStreamTask extends NamedRunnable
{
    public final int streamId;
    public final List headers;
    public final Http2Connection downloader;
    
    public CancelStreamTask(final Http2Connection downloader, final String s, final Object[] array, final int streamId, final List headers) {
        super(s, array);
        this.downloader = downloader;
        this.streamId = streamId;
        this.headers = headers;
    }
    
    @Override
    public void execute() {
        // Throws NullPointerException before anything is written if the connection has no push
        // observer.
        Object r = this.downloader.pushObserver;
        Objects.requireNonNull(r);
        try {
            // An IOException is swallowed, and the stream then stays in currentPushRequests.
            this.downloader.writer.rstStream(this.streamId, ErrorCode.CANCEL);
            // The pending-push set belongs to the connection, so the removal locks on the
            // connection object itself.
            synchronized (this.downloader) {
                this.downloader.currentPushRequests.remove(this.streamId);
            }
        }
        catch (IOException ex) {}
    }
}
