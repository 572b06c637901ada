/*
 * Keeps only strings of nonzero length; a null string throws NullPointerException instead of being
 * filtered.
 */
package unnamed;

import java.util.function.Predicate;

public final class NonEmptyFilter
        implements Predicate<String> {

    public static final NonEmptyFilter INSTANCE = new NonEmptyFilter();

    @Override
    public final boolean test(final String str) {
        return !str.isEmpty();
    }
}
