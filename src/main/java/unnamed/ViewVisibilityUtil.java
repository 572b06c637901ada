package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells whether a child of a scrolling view is shown whole, or is its last item.
 */
public class ViewVisibilityUtil {

    /**
     * True when child is attached and shown whole inside parent.
     */
    public static boolean isViewVisible(View parent, View child) {
        if (parent == null || child == null || child.getParent() == null) {
            return false;
        }
        Rect childBounds = new Rect();
        return child.getLocalVisibleRect(childBounds)
                && childBounds.width() == child.getWidth() && childBounds.height() == child.getHeight();
    }

    /**
     * True when child is the view of the last item of parent's adapter.
     */
    public static boolean isLastItem(RecyclerView parent, View child) {
        if (parent == null || child == null || parent.getAdapter() == null) {
            return false;
        }
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && position == parent.getAdapter().getItemCount() - 1;
    }
}
