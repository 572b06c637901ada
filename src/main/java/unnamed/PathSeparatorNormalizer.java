/*
 * Replaces every backslash in a string with a forward slash, e.g. a\b\c becomes a/b/c.
 */
package unnamed;

import java.util.function.Function;

public final class PathSeparatorNormalizer
        implements Function {
    public static final PathSeparatorNormalizer INSTANCE = new PathSeparatorNormalizer();

    @Override
    public final Object apply(Object o) {
        return ((String) o).replace('\\', '/');
    }
}
