/*
 * Function that casts its argument to an Ant Target and returns that same object. An argument of
 * any other type throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import org.apache.tools.ant.Main;
import org.apache.tools.ant.Target;

public final class TargetIdentityFunction implements Function {
    public static final TargetIdentityFunction instance = new TargetIdentityFunction();

    @Override
    public final Object apply(final Object t) {
        Target target = (Target) t;
        String defaultBuildFile = Main.DEFAULT_BUILD_FILENAME;
        return target;
    }
}
