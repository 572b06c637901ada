/*
 * Wraps another Sink so that each write, flush and close on it runs inside an AsyncTimeout
 * enter/exit window. If the timeout fired during a call that failed, the IOException is turned
 * into a timeout exception. Large writes are cut into chunks, and each chunk gets its own window.
 */
package okio;

import java.io.IOException;

public class AsyncTimeoutSink implements Sink {
    public final AsyncTimeout timeout;
    public final Sink delegate;

    @Override
    public void write(final Buffer source, long byteCount) throws IOException {
        // Rejects a byteCount that is negative or larger than source.size before any byte moves; a
        // count of 0 skips the loop and never enters the timeout.
        Util.checkOffsetAndCount(source.size, 0, byteCount);
        while (byteCount > 0) {
			/* Count how much to write. This loop guarantees we split on a segment boundary. */
            long toWrite = 0L;
            Segment s = source.head;
            // Whole segments are added until at least 65536 bytes are gathered, so a chunk can
            // exceed that; with 8192-byte segments and byteCount 100000, the first chunk is 65536
            // and the second is capped at the remaining 34464.
            while (toWrite < 65536L) {
                toWrite += (s.limit - s.pos);
                if (toWrite >= byteCount) {
                    toWrite = byteCount;
                    break;
                }
                s = s.next;
            }

			/* Emit one write. Only this section is subject to the timeout. */
            boolean throwOnTimeout = false;
            timeout.enter();
            try {
                delegate.write(source, toWrite);
                byteCount -= toWrite;
                // Set only after the delegate returns, so the finally exit is asked to raise a
                // timeout only on the success path, not on top of the exception the catch is
                // already throwing.
                throwOnTimeout = true;
            } catch (final IOException e) {
                throw timeout.exit() ? timeout.newTimeoutException(e) : e;
            } finally {
                timeout.exit(throwOnTimeout);
            }
        }
    }

    @Override
    public void flush() throws IOException {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            delegate.flush();
            throwOnTimeout = true;
        } catch (final IOException e) {
            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
        } finally {
            timeout.exit(throwOnTimeout);
        }
    }

    @Override
    public void close() throws IOException {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            delegate.close();
            throwOnTimeout = true;
        } catch (final IOException e) {
            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
        } finally {
            timeout.exit(throwOnTimeout);
        }
    }


    public AsyncTimeoutSink(final AsyncTimeout timeout, final Sink delegate) {
        this.timeout = timeout;
        this.delegate = delegate;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "AsyncTimeout.sink(" + delegate + ")";
    }
}
