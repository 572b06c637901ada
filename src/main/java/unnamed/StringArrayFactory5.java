package unnamed;

import java.util.function.IntFunction;

/**
 * Creates a String array of exactly size null slots. A negative size throws.
 */
public final class StringArrayFactory5 implements IntFunction {
    public static final StringArrayFactory5 INSTANCE = new StringArrayFactory5();

    @Override
    public final Object apply(int size) {
        String[] array = new String[size];
        return array;
    }
}
