package unnamed;

import java.util.function.Function;

public final class PackagePathMapper implements Function {


    public static final PackagePathMapper INSTANCE = new PackagePathMapper();


    @Override
    public final Object apply(Object obj) {
        return ((String) obj).replace('.', '/').replaceFirst("\\*$", "**");
    }
}
