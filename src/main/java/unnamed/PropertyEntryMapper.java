/*
 * Maps a property name to an immutable entry of that name and the value PropertyHelper.getProperty
 * returns; non-String input throws ClassCastException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.function.Function;

import org.apache.tools.ant.PropertyHelper;

public final class PropertyEntryMapper implements Function {
   public final PropertyHelper propertyHelper;

   public PropertyEntryMapper(PropertyHelper propertyHelper) {
      this.propertyHelper = propertyHelper;
   }

   @Override
   public final Object apply(Object obj) {
      PropertyHelper helper = this.propertyHelper;
      String name = (String)obj;
      return new AbstractMap.SimpleImmutableEntry<>(name, helper.getProperty(name));
   }
}
