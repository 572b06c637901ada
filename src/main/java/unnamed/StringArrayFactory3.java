/*
 * IntFunction singleton that creates a String array of the given length, as Stream.toArray needs.
 */
package unnamed;

import java.util.function.IntFunction;

public final class StringArrayFactory3 implements IntFunction {
    public static final StringArrayFactory3 INSTANCE = new StringArrayFactory3();

    @Override
    public final Object apply(int i) {
        return new String[i];
    }
}
