/*
 * fastjson serializer for enums: when WriteEnumUsingToString is on, it writes the constant's
 * toString() as a JSON string; otherwise it writes the ordinal as a number.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;

public class EnumSerializer implements ObjectSerializer {
    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) {
        SerializeWriter out = serializer.out;
        boolean value = out.isEnabled(SerializerFeature.WriteEnumUsingToString);
        Enum<?> e = (Enum) object;

        if (value) {
            String strVal = e.toString();
            if (out.isEnabled(SerializerFeature.UseSingleQuotes)) {
                out.writeString(strVal);
            } else {
                out.writeString(strVal);
            }
        } else {
            // Ordinals follow declaration order, e.g. the third constant writes 2, so reordering
            // the constants changes the output.
            out.writeInt(e.ordinal());
        }
    }
}
