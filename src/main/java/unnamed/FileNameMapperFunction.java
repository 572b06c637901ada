/*
 * Function that gives one fixed file name to each FileNameMapper it receives and returns that
 * mapper's mapFileName result.
 */
package unnamed;

import java.util.function.Function;

import org.apache.tools.ant.util.FileNameMapper;

public final class FileNameMapperFunction implements Function {


    public final String fileName;


    public FileNameMapperFunction(String fileName) {
        this.fileName = fileName;
    }


    @Override
    public final Object apply(Object obj) {
        return ((FileNameMapper) obj).mapFileName(this.fileName);
    }
}
