/*
 * Declares one lookup that maps an owner object and a name to a reflective Type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeResolver2 {

    Type resolveType(Object owner, String name);
}
