/*
 * Stand-in for PageIndicatorView's animation value type (com.rd; not served): what a drawer is
 * given to draw.
 */
package unnamed;

public interface IndicatorValue {
}
