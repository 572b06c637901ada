/*
 * Function that asks each PropertyExpander to parse a property name from the stored string at the
 * stored ParsePosition, with the given ParseProperties. The same ParsePosition object is passed on
 * every call.
 */
package unnamed;

import java.text.ParsePosition;
import java.util.function.Function;

import org.apache.tools.ant.property.ParseProperties;
import org.apache.tools.ant.property.PropertyExpander;

public final class PropertyNameParser implements Function {
  public final ParseProperties parser;
  public final String propertyName;
  public final ParsePosition position;

  @Override
  public final Object apply(Object t) {
    PropertyExpander it = (PropertyExpander) t;
    return it.parsePropertyName(propertyName, position, parser);
  }

  public PropertyNameParser(ParseProperties parser, String propertyName, ParsePosition position) {
    this.parser = parser;
    this.propertyName = propertyName;
    this.position = position;
  }
}
