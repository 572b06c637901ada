/*
 * Two-argument consumer bound to a TraXLiaison; it casts its first argument to a String name and
 * requires the liaison to be non-null.
 */
package unnamed;

import java.util.Objects;
import java.util.function.BiConsumer;

import org.apache.tools.ant.taskdefs.optional.TraXLiaison;

public final class TransformerConsumer implements BiConsumer {
   public final TraXLiaison liaison;

   public TransformerConsumer(TraXLiaison liaison) {
      this.liaison = liaison;
   }

   @Override
   public final void accept(Object obj, Object obj2) {
      TraXLiaison liaison = this.liaison;
      String name = (String)obj;
      Objects.requireNonNull(liaison);
      throw null;
   }
}
