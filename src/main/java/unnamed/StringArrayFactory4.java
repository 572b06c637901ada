package unnamed;

import java.util.function.IntFunction;

import org.apache.tools.ant.DirectoryScanner;

public final class StringArrayFactory4 implements IntFunction {
    public static final StringArrayFactory4 INSTANCE = new StringArrayFactory4();

    /**
     * Returns an empty String array of length i, as toArray(IntFunction) expects.
     */
    @Override
    public final Object apply(int i) {
        String[] strArr = DirectoryScanner.DEFAULTEXCLUDES;
        return new String[i];
    }
}
