/*
 * Stand-in for org.lucasr.twowayview.widget.SpacingItemDecorationGeneral (TwoWayView fork, not
 * served): the same spacing as SpacingItemDecoration, for any layout manager.
 */
package org.lucasr.twowayview.widget;

public class SpacingItemDecorationGeneral extends SpacingItemDecoration {

    public SpacingItemDecorationGeneral(int horizontalSpacing, int verticalSpacing) {
        super(horizontalSpacing, verticalSpacing);
    }
}
