/*
 * Writes one object through a SerialContext, given the object's declared type.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerialContext;

import java.lang.reflect.Type;

public interface TypeWriter {

	void write(SerialContext serializer, Object object, Type fieldType);
}
