/*
 * Array factory that creates a Resource array of the requested length filled with nulls, as
 * Stream.toArray expects; a negative length throws.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.tools.ant.types.Resource;

public final class ResourceArrayFactory3 implements IntFunction {
    public static final ResourceArrayFactory3 INSTANCE = new ResourceArrayFactory3();

    public ResourceArrayFactory3() {
    }

    @Override
    public final Object apply(int n) {
        return new Resource[n];
    }
}
