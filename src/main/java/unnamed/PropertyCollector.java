/*
 * Adds each key/value pair it is given to the shared vector as one "key=value" string; both
 * arguments must be strings.
 */
package unnamed;

import java.util.Vector;
import java.util.function.BiConsumer;

public final class PropertyCollector
        implements BiConsumer {
    public final Vector entries;

    public PropertyCollector(Vector entries) {
        this.entries = entries;
    }

    @Override
    public final void accept(Object key, Object value) {
        entries.add((String) key + "=" + (String) value);
    }
}
