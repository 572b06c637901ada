package unnamed;

/**
 * The data a CacheStore keeps under one key.
 */
public class CacheEntry {
}
