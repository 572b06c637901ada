package unnamed;

/**
 * The network states the home reports to its top bar: wired, Wi-Fi, disconnected.
 */
public enum HomeEventListener {
    ET_NORMAL,
    WIFI,
    DISCONNECT
}
