/*
 * Declares a yes/no check on a property name for a serializer and its source object.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;

public interface PropertyFilter {
    boolean apply(JSONSerializer s, Object source, String name);
}
