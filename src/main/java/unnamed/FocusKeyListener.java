/*
 * Key listener for a layout's grid that makes D-pad left and right wrap across rows. On key-down,
 * right at the end of a row selects and focuses the first item of the next row. Left at the start
 * of a row selects the last item of the previous row. Moves inside a row, other keys and key-up
 * events return false, so the grid handles them itself.
 */
package unnamed;

import android.media.view.ApplicationLayout;
import android.view.KeyEvent;
import android.view.View;

import java.util.Objects;

public final class FocusKeyListener implements View.OnKeyListener {
    public final ApplicationLayout layout;

    // Right on the last column or left on the first column moves the selection to the next or previous row.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        ApplicationLayout layout = this.layout;
        Objects.requireNonNull(layout);
        boolean handled = true;
        // 0 is KeyEvent.ACTION_DOWN; 22 and 21 are the D-pad right and left key codes.
        if (event.getAction() == 0) {
            int position = layout.gridView.getSelectedItemPosition();
            if (keyCode == 22) {
                int columns = layout.gridView.getNumColumns();
                // On the last item the event is still consumed, with no move, so the grid does not
                // act on it.
                if (position != layout.gridView.getAdapter().getCount() - 1) {
                    position = position + 1;
                    // With 4 columns, right from 3 gives 4; 4/4 = 1 and 4 % 4 = 0, so item 4,
                    // which opens the second row, is selected. The division test rules out
                    // position 0.
                    if (position / columns >= 1 && position % columns == 0) {
                        // This bound uses layout.adapter's count, while the last-item test above
                        // uses the grid adapter's count.
                        if (position < layout.adapter.getCount()) {
                            layout.gridView.setSelection(position);
                            // Child views are indexed from the first visible position; the child
                            // is null when the item is off screen, and then only the selection
                            // moves.
                            View child = layout.gridView.getChildAt(position - layout.gridView.getFirstVisiblePosition());
                            if (child != null) {
                                child.requestFocus();
                            }
                        }
                    } else {
                        handled = false;
                    }
                }
            } else if (keyCode == 21) {
                // At position 0 the event is consumed with no move.
                if (position != 0) {
                    // With 4 columns, left from 4 selects 3, the end of the first row.
                    if (position % layout.gridView.getNumColumns() == 0) {
                        position -= 1;
                        if (position > 0) {
                            layout.gridView.setSelection(position);
                            View child = layout.gridView.getChildAt(position - layout.gridView.getFirstVisiblePosition());
                            if (child != null) {
                                child.requestFocus();
                            }
                        }
                    } else {
                        handled = false;
                    }
                }
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }
        return handled;
    }

    public FocusKeyListener(ApplicationLayout layout) {
        this.layout = layout;
    }
}
