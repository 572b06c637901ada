/*
 * Turns a Map.Entry with String key and value into a "key=value" string, through the single shared
 * INSTANCE.
 */
package unnamed;

import java.util.Map;
import java.util.function.Function;

import org.apache.tools.ant.taskdefs.Execute;

public final class EntryFormatter implements Function
{
    public static final EntryFormatter INSTANCE;
    
    static {
        INSTANCE = new EntryFormatter();
    }
    
    @Override
    public final Object apply(final Object o) {
        // A non-Map.Entry argument or a non-String part throws ClassCastException; a null value
        // gives "key=null".
        final Map.Entry entry = (Map.Entry)o;
        final int invalid = Execute.INVALID;
        return (String)entry.getKey() + "=" + (String)entry.getValue();
    }
}
