/*
 * A BiConsumer that puts each key and value into the wrapped Properties as strings via
 * String.valueOf, so a null becomes the text "null".
 */
package unnamed;

import java.util.Properties;
import java.util.function.BiConsumer;

public final class PropertyPutter implements BiConsumer {
   public final Properties properties;

   @Override
   public final void accept(Object key, Object value) {
      this.properties.put(String.valueOf(key), String.valueOf(value));
   }

   public PropertyPutter(Properties properties) {
      this.properties = properties;
   }
}
