/*
 * fastjson deserializer for generic array types such as T[] or List<String>[]: it parses the JSON
 * array into a list of the component type and copies that list into an array. Any other type is
 * passed to the parser's plain parse.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;

public class GenericArrayAdapter
        implements ObjectDeserializer
{
    public static final GenericArrayAdapter INSTANCE = new GenericArrayAdapter();
    
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName)
    {
        if (type instanceof GenericArrayType)
        {
            GenericArrayType generic = (GenericArrayType)type;
            Type componentType = generic.getGenericComponentType();
            if(componentType instanceof TypeVariable){
                TypeVariable typeVar = (TypeVariable)componentType;
                Type[] bounds = typeVar.getBounds();
                // Only the first bound is used: for T extends Number elements parse as Number, and
                // an unbounded T parses as Object.
                componentType = bounds[0];
            }

            ArrayList<Object> list = new ArrayList<Object>();
            parser.parseArray(componentType, list, null);
            if (componentType instanceof Class){
                Class componentClass = (Class) componentType;
                // A Class component gives a typed array, e.g. String[]; a parameterized component
                // such as List<String> falls back to Object[].
                Object[] array = (Object[]) Array.newInstance(componentClass, list.size());
                list.toArray(array);
                return (T) array;
            }else {
                return (T) list.toArray();
            }
        }
        return (T) parser.parse(fieldName);
    }

}
