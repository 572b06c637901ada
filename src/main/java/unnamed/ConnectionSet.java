package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ConnectionSet {
    public final Set<Listener> items = new LinkedHashSet<Listener>();

    /**
     * Removal locks this object, and removing a listener that is absent leaves the set unchanged.
     */
    public synchronized void remove(final Listener listener) {
        items.remove(listener);
    }
}
