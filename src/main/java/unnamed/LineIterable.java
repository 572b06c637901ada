/*
 * Wraps a BufferedReader as an Iterable of its lines, each passed through PathSeparatorNormalizer.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.function.Function;

public final class LineIterable implements Iterable
{
    public final BufferedReader reader;
    
    public LineIterable(final BufferedReader reader) {
        this.reader = reader;
    }
    
    /**
     * Each call opens a new stream on the same reader, so lines one iterator has consumed are not
     * seen by the next.
     */
    @Override
    public final Iterator iterator() {
        return this.reader.lines().<String>map((Function<? super String, ? extends String>)PathSeparatorNormalizer.INSTANCE).iterator();
    }
}
