/*
 * Stateless predicate that matches zip entries named exactly META-INF/INDEX.LIST in any letter
 * case.
 */
package unnamed;

import java.util.function.Predicate;
import java.util.zip.ZipEntry;

public final class IndexListFilter implements Predicate {
	public static final IndexListFilter INSTANCE = new IndexListFilter();

	@Override
	public final boolean test(Object obj) {
		ZipEntry entry = (ZipEntry) obj;
		return "META-INF/INDEX.LIST".equalsIgnoreCase(entry.getName());
	}
}
