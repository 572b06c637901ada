/*
 * Maps a string of whole seconds since the epoch to a Date.
 */
package unnamed;

import java.util.Date;
import java.util.function.Function;

public final class SecondsToDateFunction implements Function
{
    public static final SecondsToDateFunction INSTANCE;
    
    static {
        INSTANCE = new SecondsToDateFunction();
    }
    
    @Override
    public final Object apply(final Object o) {
        // Multiplies by 1000 to get milliseconds, e.g. "1" gives 1000 ms; a non-number throws
        // NumberFormatException.
        return new Date(Long.parseLong((String)o) * 1000L);
    }
}
