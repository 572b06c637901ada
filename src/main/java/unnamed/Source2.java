/*
 * Declares a byte source shaped like okio's Source, whose close throws no checked exception.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;

public interface Source2 extends Closeable
{
    @Override
    void close();
    
    long read(final Buffer buffer, final long n);
    
    Timeout timeout();
}
