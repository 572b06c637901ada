/*
 * Converts Java values to JSON text in two stages. First, convertToJsonSafe passes the value
 * through the registered converters, and the first supporting converter to return non-null wins.
 * Then toJson picks a representation from the converted value's class: primitive or wrapper,
 * Collection, or Map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JsonConverters {
    /**
     * Registration order decides priority. A value is offered to each supporting converter in this
     * order, so earlier entries take precedence over ReflectBeanMapper.
     */
    public static List<ObjectSerializer> converters = new ArrayList<>();

    static {
        converters.add(new StringConverter());
        converters.add(new NumberConverter());
        converters.add(new BooleanConverter());
        converters.add(new EnumConverter());
        converters.add(new CollectionCodec());
        converters.add(new ArrayConverter());
        converters.add(new ReflectBeanMapper());
    }

    public static String toJson(Object value) {
        if (value == null) {
            return null;
        } else {
            value = convertToJsonSafe(value);
            Class type = value.getClass();
            // Primitives and wrappers are handed over as their toString form. Collections are cast
            // to List, so a non-List collection fails here.
            if (AppHelper.isPrimitiveOrWrapper(type)) {
                return org.json.alipay.b.d(value.toString());
            } else if (Collection.class.isAssignableFrom(type)) {
                return (new org.json.alipay.a((List) value)).toString();
            } else if (Map.class.isAssignableFrom(type)) {
                return (new org.json.alipay.b((Map) value)).toString();
            } else {
                // A converter result that is neither a primitive, a collection nor a map is
                // rejected.
                throw new IllegalArgumentException("Unsupported Class : " + type);
            }
        }
    }

    public static Object convertToJsonSafe(Object value) {
        if (value == null) {
            return null;
        } else {
            Class type = value.getClass();
            Iterator iterator = converters.iterator();
            Object result;
            // Converters whose supports() is false are skipped. A supporting converter that
            // returns null passes the value on to the next one. Running out of converters throws
            // IllegalArgumentException.
            do {
                ObjectSerializer converter;
                do {
                    if (!iterator.hasNext()) {
                        throw new IllegalArgumentException("Unsupported Class : " + type);
                    }

                    converter = (ObjectSerializer) iterator.next();
                } while (!converter.supports(type));

                result = converter.serialize(value);
            } while (result == null);

            return result;
        }
    }
}
