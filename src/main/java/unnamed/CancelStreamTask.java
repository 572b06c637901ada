package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class CancelStreamTask extends FormattedTask
{
    public final int streamId;
    public final List headers;
    public final Downloader downloader;
    
    public CancelStreamTask(final Downloader downloader, final String s, final Object[] array, final int streamId, final List headers) {
        super(s, array);
        this.downloader = downloader;
        this.streamId = streamId;
        this.headers = headers;
    }
    
    @Override
    public void execute() {
        Object r = this.downloader.listener;
        // Fails with NullPointerException when no listener is set, before any reset is written.
        Objects.requireNonNull(r);
        try {
            // An IOException is swallowed, and the stream then stays in pendingStreams.
            this.downloader.writer.writeReset(this.streamId, ErrorCode.CANCEL);
            synchronized (this.downloader) {
                this.downloader.pendingStreams.remove(this.streamId);
            }
        }
        catch (IOException ex) {}
    }
}
