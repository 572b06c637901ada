package unnamed;

/**
 * A home cell whose action depends on what it shows now (the current page of a banner).
 */
public interface TagData {
    /**
     * The action (an ott:// route) of what the cell shows now, null when there is none.
     */
    String getTagValue();

    boolean isLocked();
}
