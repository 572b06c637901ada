package unnamed;

import java.util.Collections;
import java.util.Enumeration;
import java.util.function.Function;

import org.apache.tools.ant.taskdefs.Manifest;

/**
 * Maps a Manifest.Section to a list of its warnings, in enumeration order. Any other input throws
 * ClassCastException.
 */
public final class SectionWarningsMapper implements Function {
    public static final SectionWarningsMapper INSTANCE = new SectionWarningsMapper();

    @Override
    public final Object apply(Object value) {
        Manifest.Section section = (Manifest.Section)value;
        String manifestVersion = Manifest.ATTRIBUTE_MANIFEST_VERSION;
        Enumeration e = section.getWarnings();
        return Collections.list(e);
    }
}
