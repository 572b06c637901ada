/*
 * IntFunction that returns a new Resource array of the given length, as Stream.toArray needs.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.tools.ant.types.Resource;

public final class ResourceArrayFactory implements IntFunction {
	public static final ResourceArrayFactory INSTANCE = new ResourceArrayFactory();

	@Override
	public final Object apply(int argument) {
		return new Resource[argument];
	}
}
