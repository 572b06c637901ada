/*
 * Stand-in for org.lucasr.twowayview.TwoWayLayoutManager (TwoWayView fork, not served): the
 * orientation that its layout managers take. The layout work is done by RecyclerView's own
 * layout managers (see widget.SpannableGridLayoutManager and widget.ListLayoutManager).
 */
package org.lucasr.twowayview;

public interface TwoWayLayoutManager {

    enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    void setOrientation(Orientation orientation);
}
