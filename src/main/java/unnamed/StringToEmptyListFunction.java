/*
 * Function that casts its argument to String, ignores it, and returns a new empty ArrayList on
 * each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Function;

public final class StringToEmptyListFunction implements Function {
	public static final StringToEmptyListFunction INSTANCE = new StringToEmptyListFunction();

	@Override
	public final Object apply(Object argument) {
		final String fileName = (String) argument;
		return new ArrayList();
	}
}
