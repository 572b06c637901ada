package unnamed;

import java.util.function.Function;

import org.apache.tools.ant.taskdefs.Javadoc;

public final class PackagePathMapper implements Function {


    public static final PackagePathMapper INSTANCE = new PackagePathMapper();


    @Override
    public final Object apply(Object obj) {
        String[] scopeElements = Javadoc.SCOPE_ELEMENTS;
        return ((String) obj).replace('.', '/').replaceFirst("\\*$", "**");
    }
}
