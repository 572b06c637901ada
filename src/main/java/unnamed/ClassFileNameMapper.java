/*
 * Turns a dotted class name into a relative .class path, e.g. a.b.C becomes a/b/C.class on Unix.
 */
package unnamed;

import java.io.File;
import java.util.function.Function;

public final class ClassFileNameMapper implements Function {
    public static final ClassFileNameMapper INSTANCE = new ClassFileNameMapper();

    @Override
    public final Object apply(Object arg) {
        return ((String) arg).replace('.', File.separatorChar) + ".class";
    }
}
