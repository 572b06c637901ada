/*
 * A java.util.Predicate that asks each FileSelector whether one fixed file, given by its relative
 * name and its File object, is selected under the scanner's base directory.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.types.selectors.FileSelector;

public final class ScannerFileSelector implements Predicate
{
    public final DirectoryScanner scanner;

    public final String           fileName;

    public final File             file;

    @Override
    public final boolean test(Object t)
    {
        DirectoryScanner scanner = this.scanner;
        String fileName = this.fileName;
        File file = this.file;
        // The base directory is read from the scanner on each test, so a later basedir change on
        // the scanner takes effect.
        return ((FileSelector) t).isSelected(scanner.getBasedir(), fileName, file);
    }

    public ScannerFileSelector(DirectoryScanner scanner, String fileName, File file)
    {
        this.scanner = scanner;
        this.fileName = fileName;
        this.file = file;
    }
}
