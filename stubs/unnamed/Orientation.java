/*
 * Stand-in for PageIndicatorView's indicator orientation (com.rd; not served).
 */
package unnamed;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
