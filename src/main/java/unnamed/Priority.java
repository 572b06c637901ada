package unnamed;

/**
 * The priority of a request, ordered from highest to lowest.
 */
public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW,
    /**
     * ordinal() follows declaration order, so priority has the largest ordinal, 4.
     */
    priority,
}
