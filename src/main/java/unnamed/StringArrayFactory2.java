/*
 * A shared IntFunction that creates a String array of the requested length, usable as a toArray
 * generator; a negative size throws NegativeArraySizeException.
 */
package unnamed;

import java.util.function.IntFunction;

public final class StringArrayFactory2 implements IntFunction {
    public static final StringArrayFactory2 INSTANCE = new StringArrayFactory2();

    @Override
    public final Object apply(int size) {
        return new String[size];
    }
}
