/*
 * Predicate over zip entries that accepts names starting with META-INF/ and ending in .SF.
 * Arguments that are not ZipEntry throw ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.tools.zip.ZipEntry;

public final class MetaSignatureFilter implements Predicate {
    public static final MetaSignatureFilter instance = new MetaSignatureFilter();

    @Override
    public final boolean test(final Object t) {
        ZipEntry entry = (ZipEntry) t;
        return entry.getName().startsWith("META-INF/") && entry.getName().endsWith(".SF");
    }
}
