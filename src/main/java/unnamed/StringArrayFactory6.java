/*
 * Creates String arrays of the requested length through one shared stateless instance; a negative
 * size throws.
 */
package unnamed;

import java.util.function.IntFunction;

public final class StringArrayFactory6 implements IntFunction<String[]> {

    public static final StringArrayFactory6 INSTANCE = new StringArrayFactory6();

    @Override
    public final String[] apply(int size) {
        return new String[size];
    }
}
