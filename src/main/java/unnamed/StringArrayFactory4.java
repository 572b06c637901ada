/*
 * Function whose apply(n) returns a new String array of length n; a negative n throws
 * NegativeArraySizeException.
 */
package unnamed;

import java.util.function.IntFunction;

public final class StringArrayFactory4 implements IntFunction {
    public static final StringArrayFactory4 INSTANCE = new StringArrayFactory4();

    @Override
    public final Object apply(int i) {
        return new String[i];
    }
}
