package unnamed;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteDatabase;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the proxies to try for one Address; the list is fixed at construction and walked through
 * nextProxyIndex.
 */
public final class RouteSelector {
	public final RouteDatabase routeDatabase;
	public final Address address;
	public int nextProxyIndex;
    public final Call call;
    public final EventListener eventListener;

  /** A list of routes and the index of the next one.  */
	public static final class RouteSelection {
		public final List<Route> routes;
		public int nextRouteIndex = 0;

		public RouteSelection(List<Route> routes) {
			this.routes = routes;
		}

		/** Returns true if there's another route.  */
		public boolean hasNextRoute() {
			return nextRouteIndex < routes.size();
		}

	}

	/**
	 * State for negotiating the next proxy to use.
	 */
	public List<Proxy> proxies = Collections.emptyList();

	/**
	 * State for negotiating the next InetSocketAddress to use.
	 */
	public List<InetSocketAddress> inetSocketAddresses = Collections.emptyList();

	/**
	 * State for negotiating failed routes
	 */
	public final List<Route> failedRoutes = new ArrayList<>();

	public RouteSelector(Address address, RouteDatabase routeDatabase, Call call, EventListener eventListener) {
		this.address = address;
		this.routeDatabase = routeDatabase;
		this.call = call;
		this.eventListener = eventListener;

		HttpUrl url = address.url();
		Proxy proxy = address.proxy();
		if (proxy != null) {
			// If the user specifies a proxy, try that and only that.
			proxies = Collections.singletonList(proxy);

		} else {
			// Otherwise use the ProxySelector's choices, or a direct connection if it has none.
			List<Proxy> proxiesOrNull = address.proxySelector().select(url.uri());
			// A null or empty selector answer falls back to one direct connection, so proxies is
			// never empty and hasNextProxy starts true.
			proxies = proxiesOrNull != null && !proxiesOrNull.isEmpty()
					? Util.immutableList(proxiesOrNull)
					: Util.immutableList(Proxy.NO_PROXY);
    }

    nextProxyIndex = 0;

	}

	public void connectFailed(Route failedRoute, IOException failure) {
		// Direct routes are never reported to the selector; only proxy failures are.
		if (failedRoute.proxy().type() != Proxy.Type.DIRECT && address.proxySelector() != null) {
			// Tell the proxy selector about the failed connection.
			address.proxySelector().connectFailed(address.url().uri(), failedRoute.proxy().address(), failure);

		}
		// Locks routeDatabase itself, so other code touching its failedRoutes must hold the same
		// lock.
		synchronized (routeDatabase) {
			routeDatabase.failed(failedRoute);
		}

    }

	public final boolean hasNextProxy() { return nextProxyIndex < proxies.size(); }

	/**
	 * Stays true while this selector's own failedRoutes is non-empty, even after every proxy is
	 * used; connectFailed adds to the database list, not this one.
	 */
	public boolean hasNext() { return hasNextProxy() || !failedRoutes.isEmpty(); }

}
