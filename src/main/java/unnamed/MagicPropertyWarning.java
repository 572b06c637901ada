/*
 * Builds the warning text for a magic property whose value does not match the ISO pattern; both
 * arguments must be strings.
 */
package unnamed;

import java.util.function.BiFunction;

public final class MagicPropertyWarning
        implements BiFunction {
    public static final MagicPropertyWarning INSTANCE = new MagicPropertyWarning();

    @Override
    public final Object apply(Object property, Object value) {
        return StringUtils.concatAll("magic property ", (String) property, " ignored as '", (String) value, "' is not in valid ISO pattern");
    }
}
