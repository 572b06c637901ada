/*
 * Returns the second argument cast to String, so when merging two values the later one wins.
 */
package unnamed;

import java.util.function.BinaryOperator;

public final class SecondArgOperator implements BinaryOperator {
	public static final SecondArgOperator INSTANCE = new SecondArgOperator();

	@Override
	public final Object apply(Object obj, Object obj2) {
		return (String) obj2;
	}
}
