/*
 * Holds one static, unsynchronized HashMap from a class to a list of Field objects.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldCache {
    public static Map<Class<?>, List<Field>> classFieldMap = new HashMap<>();
}
