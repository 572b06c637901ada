/*
 * Ignores its argument and returns a new, empty ArrayList on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Function;

public final class StringToListFunction implements Function {
	public static final StringToListFunction INSTANCE = new StringToListFunction();

	@Override
	public final Object apply(Object obj) {
		return new ArrayList();
	}
}
