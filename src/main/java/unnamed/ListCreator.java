/*
 * Stateless function that returns a new empty ArrayList on every call; the input must be a String
 * but is otherwise unused.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Function;

public final class ListCreator implements Function {
   public static final ListCreator INSTANCE = new ListCreator();

   @Override
   public final Object apply(Object object) {
      String key = (String)object;
      return new ArrayList();
   }
}
