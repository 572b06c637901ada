package unnamed;

import java.lang.reflect.Type;

/**
 * Serializes one object through the given context, with its field type supplied alongside.
 */
public interface TypeWriter {

	void write(SerializeContext serializer, Object object, Type fieldType);
}
