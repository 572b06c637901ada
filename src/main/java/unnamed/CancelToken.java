package unnamed;

/**
 * Set when a reader load is to stop.
 */
public class CancelToken {
    public volatile boolean cancelled;
}
