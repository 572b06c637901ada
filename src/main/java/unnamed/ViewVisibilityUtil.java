package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Tells whether a child of a scrolling view is shown whole.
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
}
