package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Run after AppHelper.scrollToPosition has brought the item into view: moves the list so that the
 * item starts at the list's start edge, smoothly or at once. An item not laid out is left alone.
 */
public class ScrollToPositionRunnable implements Runnable {
    public final LinearLayoutManager layoutManager;
    public final int position;
    public final boolean smooth;
    public final RecyclerView view;

    public ScrollToPositionRunnable(LinearLayoutManager layoutManager, int position, boolean smooth, RecyclerView view) {
        this.layoutManager = layoutManager;
        this.position = position;
        this.smooth = smooth;
        this.view = view;
    }

    @Override
    public void run() {
        View item = layoutManager.findViewByPosition(position);
        if (item == null) {
            return;
        }
        int dx = 0;
        int dy = 0;
        if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            dx = item.getLeft() - view.getPaddingLeft();
        } else {
            dy = item.getTop() - view.getPaddingTop();
        }
        if (smooth) {
            view.smoothScrollBy(dx, dy);
        } else {
            view.scrollBy(dx, dy);
        }
    }
}
