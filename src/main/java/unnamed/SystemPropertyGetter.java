/*
 * Shared Function that looks up a JVM system property by name and returns null when it is unset; a
 * non-String argument fails the cast.
 */
package unnamed;

import java.util.function.Function;

public final class SystemPropertyGetter implements Function {

    public final static SystemPropertyGetter INSTANCE =
            new SystemPropertyGetter();

    @Override
    public final Object apply(Object argument) {
        return System.getProperties().getProperty((String) argument);
    }
}
