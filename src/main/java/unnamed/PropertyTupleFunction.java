/*
 * Maps each property name to an EchoProperties.Tuple made of that name, its value from the held
 * Properties, and null as the third field.
 */
package unnamed;

import java.util.Properties;
import java.util.function.Function;

import org.apache.tools.ant.taskdefs.optional.EchoProperties;

public final class PropertyTupleFunction implements Function {
	public final Properties properties;

	@Override
	public final Object apply(Object property) {
		final Properties properties = this.properties;
		final String key = (String) property;
		// getProperty yields null for absent keys.
		return new EchoProperties.Tuple(key, properties.getProperty(key), null);
	}

	public PropertyTupleFunction(final Properties properties) {
		this.properties = properties;
	}
}
