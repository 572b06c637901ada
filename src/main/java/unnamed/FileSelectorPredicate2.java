/*
 * Adapts an Ant FileSelector to a Predicate. test casts its argument to FileSelector and asks
 * whether the base directory, file name and File captured at construction are selected; an
 * argument that is not a FileSelector raises ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

import org.apache.tools.ant.types.selectors.FileSelector;

public final class FileSelectorPredicate2 implements Predicate {
  @Override
  public boolean test(Object selector) {
    return ((FileSelector) selector).isSelected(this.baseDir, this.fileName, this.file);
  }

  public FileSelectorPredicate2(File baseDir, String fileName, File file) {
    this.baseDir = baseDir;
    this.fileName = fileName;
    this.file = file;
  }

  public final File baseDir;
  public final String fileName;
  public final File file;
}
