/*
 * Each get returns a new SimpleDateFormat with millisecond and zone-offset fields; because that
 * class is not thread-safe, each caller gets its own.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.function.Supplier;

import org.apache.tools.ant.util.DateUtils;

/** Supplies a SimpleDateFormat with milliseconds and time zone. */
public final class SimpleDateFormatSupplier implements Supplier {

    public static final SimpleDateFormatSupplier INSTANCE = new SimpleDateFormatSupplier();

    @Override
    public final Object get() {
        final String pattern = DateUtils.ISO8601_DATETIME_PATTERN;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
    }
}
