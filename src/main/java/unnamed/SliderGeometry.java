/*
 * Abstract slider geometry. Subclasses build the Path drawn for a TextChar and map x and y
 * coordinates. The base holds the integer bounds and a showBelow field, and toString prints the
 * bounds.
 */
package unnamed;

import android.graphics.Path;

public abstract class SliderGeometry {

    /**
     * Receives a Path and returns one. Whether the same instance comes back is up to each
     * subclass.
     */
    public abstract Path buildPath(TextChar textChar, Path path);

    @Override
    public String toString() {
        return StringUtils.newBuilder("Slider{ShowBellow=")
                .append(Boolean.TRUE).append(", Left=")
                .append(this.left).append(", Right=")
                .append(this.right).append(", Top=")
                .append(this.top).append(", Bottom=")
                .append(this.bottom).append('}')
                .toString();
    }

    public abstract float mapY(float y);
    public abstract float mapX(float x);

    public int showBelow;
    public int left;
    public int right;
    public int top;
    public int bottom;
}
