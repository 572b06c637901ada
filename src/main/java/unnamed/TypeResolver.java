/*
 * Maps an owner object and a field name to a reflected Type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeResolver {
    Type resolveType(Object owner, String fieldName);
}
