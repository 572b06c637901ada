/*
 * Rewrites every forward and back slash in a path pattern to the platform separator, so a/b\c
 * becomes a\b\c on Windows.
 */
package unnamed;

import java.io.File;
import java.util.function.Function;

public final class PathNormalizer
        implements Function<String, String> {
    public static final PathNormalizer INSTANCE = new PathNormalizer();

    @Override
    public final String apply(final String pattern) {
        // normalize separators
        return pattern.replace('/', File.separatorChar)
                .replace('\\', File.separatorChar);
    }
}
