/*
 * Keeps a set of routes in insertion order, with removal synchronized on this object.
 */
package unnamed;

import okhttp3.Route;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ConnectionSet {
    public final Set<Route> items = new LinkedHashSet<Route>();

    public synchronized void remove(final Route listener) {
        items.remove(listener);
    }
}
