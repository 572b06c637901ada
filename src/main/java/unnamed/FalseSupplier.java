/*
 * A shared, stateless Supplier whose get always returns Boolean.FALSE, for any place that needs a
 * constant-false supplier.
 */
package unnamed;

import java.util.function.Supplier;

public final class FalseSupplier implements Supplier {
   public static final FalseSupplier INSTANCE;

   static {
      INSTANCE = new FalseSupplier();
   }

   @Override
   public final Object get() {
      return Boolean.FALSE;
   }
}
