/*
 * Array generator that returns a new String array of the requested length. For example, 3 gives an
 * array of three nulls, and a negative length throws.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.tools.ant.types.Quantifier;

public final class StringArrayFactory7 implements IntFunction {
    public static final StringArrayFactory7 instance = new StringArrayFactory7();

    @Override
    public final Object apply(final int n) {
        Quantifier quantifier = Quantifier.ALL;
        return new String[n];
    }
}
