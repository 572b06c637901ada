/*
 * A shared ToIntFunction that gives a string's length and counts null as 0; any argument that is
 * not a String throws ClassCastException.
 */
package unnamed;

import java.util.function.ToIntFunction;

public final class StringLengthFunction implements ToIntFunction {
    public static final StringLengthFunction INSTANCE = new StringLengthFunction();

    @Override
    public final int applyAsInt(Object value) {
        String text = (String) value;
        return text == null ? 0 : text.length();
    }
}
