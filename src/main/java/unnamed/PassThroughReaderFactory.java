/*
 * Returns the supplied object itself as the Reader, without wrapping it; a stateless shared
 * INSTANCE is provided.
 */
package unnamed;

import java.io.Reader;

import org.apache.tools.ant.taskdefs.Concat;

/**
 * Pass-thru reader factory.
 */
public final class PassThroughReaderFactory implements Concat.ReaderFactory {
    public static final PassThroughReaderFactory INSTANCE = new PassThroughReaderFactory();

    /** {@inheritDoc}. */
    @Override
    public Reader getReader(final Object o) {
        // A non-Reader value throws ClassCastException.
        return (Reader) o;
    }
}
