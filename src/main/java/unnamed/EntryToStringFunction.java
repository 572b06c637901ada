/*
 * Function that turns a map entry with a String key into "key=value" text; key "a" with value 1
 * gives "a=1", and a null value gives "a=null".
 */
package unnamed;

import java.util.Map;
import java.util.function.Function;

public final class EntryToStringFunction implements Function {
    public static final EntryToStringFunction INSTANCE = new EntryToStringFunction();

    public EntryToStringFunction() {
    }

    @Override
    public final Object apply(Object object) {
        Map.Entry entry = (Map.Entry)object;
        return (String)entry.getKey() + "=" + entry.getValue();
    }
}
