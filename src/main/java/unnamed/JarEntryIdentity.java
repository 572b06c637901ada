/*
 * A shared raw Function that casts its argument to JarEntry and returns it unchanged; an argument
 * of any other type fails with ClassCastException.
 */
package unnamed;

import java.util.function.Function;
import java.util.jar.JarEntry;

public final class JarEntryIdentity implements Function {
   public static final JarEntryIdentity INSTANCE;

   static {
      INSTANCE = new JarEntryIdentity();
   }

   @Override
   public final Object apply(Object value) {
      return (JarEntry)value;
   }
}
