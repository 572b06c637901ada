/*
 * Adapts an Ant FileSelector check to Predicate. The base directory, name and File are fixed at
 * construction, and test asks each selector passed in whether it selects that file; a
 * non-FileSelector argument throws ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

import org.apache.tools.ant.types.selectors.FileSelector;

public final class FileSelectorPredicate implements Predicate {

  public final File baseDir;

  public final String name;

  public final File file;

  @Override
  public final boolean test(Object value) {
    FileSelector selector = (FileSelector)value;
    File baseDir = this.baseDir;
    String name = this.name;
    File file = this.file;
    return selector.isSelected(baseDir, name, file);
  }

  public FileSelectorPredicate(File baseDir, String name, File file) {
    this.baseDir = baseDir;
    this.name = name;
    this.file = file;
  }
}
