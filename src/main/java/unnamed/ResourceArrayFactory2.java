/*
 * Array factory that makes Resource arrays of the requested length, in the form Stream.toArray
 * expects.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.tools.ant.types.Resource;

public final class ResourceArrayFactory2 implements IntFunction {


    public static final ResourceArrayFactory2 INSTANCE = new ResourceArrayFactory2();


    @Override
    public final Object apply(int i) {
        return new Resource[i];
    }
}
