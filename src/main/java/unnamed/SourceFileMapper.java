/*
 * Function for mapping streams of file names: each name is wrapped in a new SourceFileScanner$1
 * created with the stored scanner and target directory.
 */
package unnamed;

import java.io.File;
import java.util.function.Function;

import org.apache.tools.ant.util.SourceFileScanner;
import org.apache.tools.ant.util.SourceFileScanner$1;

public final class SourceFileMapper implements Function {
    public final File targetDir;
    public final SourceFileScanner scanner;

    @Override
    public final Object apply(Object object) {
        SourceFileScanner sourceFileScanner = this.scanner;
        File file = this.targetDir;
        String name = (String)object;
        // The same name fills both of the last two constructor arguments; a non-String input fails
        // the cast.
        return new SourceFileScanner$1(sourceFileScanner, file, name, name);
    }

    public SourceFileMapper(SourceFileScanner sourceFileScanner, File file) {
        this.scanner = sourceFileScanner;
        this.targetDir = file;
    }
}
