/*
 * Stand-in for PageIndicatorView's worm animation value (com.rd; not served): where the moving
 * indicator starts and ends along its row.
 */
package unnamed;

public class BaseEntry {
    public int start;
    public int end;
}
