/*
 * Stand-in for PageIndicatorView's indicator settings (com.rd; not served): the sizes, colours and
 * orientation that the drawer copies in unnamed/ read.
 */
package unnamed;

public class BrushConfig {
    public int radius;
    public int strokeWidth;
    public int fillColor;
    public int strokeColor;
    public Orientation orientation = Orientation.HORIZONTAL;

    public Orientation getOrientation() {
        return orientation;
    }
}
