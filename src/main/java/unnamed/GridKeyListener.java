/*
 * Interprets D-pad presses on a GridView from its selected position, item count and column count.
 * Right and down presses near the end of the data call the subclass's loadMore, and a right press
 * wraps from the last column to the next row. Up and left presses at the top row or left column go
 * to overridable hooks, and other keys go to onUnhandledKey. Returning true consumes a key; false
 * lets the GridView handle it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

public abstract class GridKeyListener implements View.OnKeyListener {
	public GridView gridView;
	
    public static final int EDGE_STATE_NONE = -1;
    public static final int EDGE_STATE_COLUMN_LEFT = 0;
    public static final int EDGE_STATE_COLUMN_RIGHT = 1;
    public static final int EDGE_STATE_NEAR_END = 2;

    // Near the end (within 12 items) wins over the left and right column checks.
	public final int getEdgeState() {
        // Example: with 40 items, selected position 28 gives 28 + 12 = 40, which is at least 40,
        // so it counts as near the end.
        boolean nearEnd =
            gridView.getSelectedItemPosition() + 12
            >= gridView.getCount();
        // With 4 columns, positions 0, 4 and 8 are in the left column.
        boolean leftColumn =
            gridView.getSelectedItemPosition() % gridView.getNumColumns()
            == 0;

        if (nearEnd) {
            return EDGE_STATE_NEAR_END;
        } else if (leftColumn) {
            return EDGE_STATE_COLUMN_LEFT;

        } else if (isRightColumn(gridView)) {
            return EDGE_STATE_COLUMN_RIGHT;
        }
        return EDGE_STATE_NONE;
	}

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    	boolean topRow;
    	boolean lastRow;
    	boolean leftColumn;
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            // We don't care about something happens when user is released keys.
            return false;
        }

        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            // The last item consumes a right press, so focus stays on it.
            if (gridView.getSelectedItemPosition() == gridView.getCount()
                - 1) {
                return true;
            }

            // From the right column the selection moves to the next index, the first item of the
            // next row; with 4 columns, 7 goes to 8.
            if (getEdgeState() == EDGE_STATE_COLUMN_RIGHT) {
                int targetPosi = gridView.getSelectedItemPosition() + 1;
                gridView.setSelection(targetPosi);
                return true;
            }

            // A right-column item near the end reaches this branch rather than the one above; it
            // still advances if the next index exists, else reselects the current item.
            if (getEdgeState() == EDGE_STATE_NEAR_END) {
                loadMore();
                if (isRightColumn(gridView)) {
                    int targetPosi = gridView.getSelectedItemPosition() + 1;
                    if (targetPosi < gridView.getCount()) {
                    	gridView.setSelection(targetPosi);
                    } else {
                    	gridView.setSelection(gridView.getSelectedItemPosition());
                    }
                    return true;
                }
                return false;
            }
            return false;

        case KeyEvent.KEYCODE_DPAD_DOWN:
            if (getEdgeState() == EDGE_STATE_NEAR_END) {
                loadMore();
            }
            // The last row starts at (rows - 1) * columns, with rows rounded up: 10 items in 4
            // columns give 3 rows and start index 8, so positions 8 and 9 consume the key.
            lastRow =
                gridView.getSelectedItemPosition()
                >= ((gridView.getCount() % gridView.getNumColumns() > 0 ?
                    gridView.getCount() / gridView.getNumColumns() + 1 :
                        gridView.getCount() / gridView.getNumColumns()) - 1)
                        * gridView.getNumColumns();

            return lastRow;

        case KeyEvent.KEYCODE_DPAD_LEFT:
        	leftColumn =
                gridView.getSelectedItemPosition() % gridView.getNumColumns() == 0;
            if (leftColumn) {
                return onLeftEdge();
            }
            break;

        case KeyEvent.KEYCODE_DPAD_UP:
            // A position of -1, meaning no selection, is not in the top row.
            topRow = (gridView.getSelectedItemPosition() >= 0)
                && (gridView.getSelectedItemPosition() < gridView.getNumColumns());

            if (topRow) {
                return onTopEdge();
            }
            break;

        default:
            return onUnhandledKey(view, keyCode, keyEvent);
        }
        return false;
    }

    public abstract void loadMore();
    
    public GridKeyListener(GridView gridView1)  {
        gridView = gridView1;
    }

    /**
     * By default the key at the edge is consumed; subclasses override this to move focus
     * elsewhere.
     */
    public boolean onTopEdge() {
        return true;
    }

    public boolean onLeftEdge() {
        return true;
    }

    public boolean onUnhandledKey(View view, int i, KeyEvent keyevent) {
        return false;
    }

    public final boolean isRightColumn(GridView grid) {
        return grid.getSelectedItemPosition() % grid.getNumColumns()
            == grid.getNumColumns() - 1;
    }
    
}
