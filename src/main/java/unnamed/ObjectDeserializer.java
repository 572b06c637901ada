/*
 * Converts input from a fastjson parser into a value of the requested type.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public interface ObjectDeserializer {
    <T> T deserialize(DefaultJSONParser parser, Type type, Object obj);
}
