package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 用于定制序列化。
 */
public interface ObjectWriter {
    /**
     * Writes obj using serializer; output failures surface as IOException.
     */
    void write(JSONSerializer serializer, Object obj, Object fieldName, Type fieldType) throws IOException;
}
