/*
 * Function that turns each path string into an Ant Path with no Project; INSTANCE holds no state,
 * so one shared object serves every caller.
 */
package unnamed;

import java.util.function.Function;

import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.types.optional.depend.DependScanner;

public final class PathMapper implements Function {
  public static final PathMapper INSTANCE = new PathMapper();

  @Override
  public final Object apply(Object value) {
    String path = (String) value;
    String analyzerClass = DependScanner.DEFAULT_ANALYZER_CLASS;
    return new Path(null, path);
  }
}
