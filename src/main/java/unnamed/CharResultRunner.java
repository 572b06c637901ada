/*
 * Passes a serializer and a char to subclass code through thread-local slots and runs it. It then
 * returns whatever char the subclass left in resultLocal, after clearing the serializer slot.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;

public abstract class CharResultRunner
{
    public static final ThreadLocal<JSONSerializer> contextLocal = new ThreadLocal<>();
    public static final ThreadLocal<Character> resultLocal = new ThreadLocal<>();

    public final char evaluate(JSONSerializer pojoContext, Object object, char value)
    {
        contextLocal.set(pojoContext);
        resultLocal.set(Character.valueOf(value));

        run(object);

        contextLocal.set(null);
        // run may replace the value stored in resultLocal, and that replacement is what gets
        // returned.
        return (resultLocal.get());
    }

    public abstract void run(Object object);
}
