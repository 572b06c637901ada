/*
 * Adds all of the second HashSet into the first and returns the first, which is mutated.
 */
package unnamed;

import java.util.HashSet;
import java.util.function.BinaryOperator;

public final class SetMerger implements BinaryOperator {
   public static final SetMerger instance = new SetMerger();

   @Override
   public final Object apply(Object obj, Object obj2) {
      ((HashSet)obj).addAll((HashSet)obj2);
      return (HashSet)obj;
   }
}
