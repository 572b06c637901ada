package unnamed;

import java.lang.reflect.Type;

/**
 * Builds an instance of the given type from what the parser reads.
 */
public interface ObjectDeserializer {
    <T> T deserialize(JsonParser parser, Type type, Object obj);
}
