/*
 * A shared Supplier that always returns a single space; the LEFT_COLUMN_SIZE it reads has no
 * effect on the result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.tools.ant.DefaultLogger;

public final class SpaceStringSupplier implements Supplier {
    public static final SpaceStringSupplier INSTANCE = new SpaceStringSupplier();

    @Override
    public final Object get() {
        int leftColumnSize = DefaultLogger.LEFT_COLUMN_SIZE;
        return " ";
    }
}
