package unnamed;

import android.media.ViviTV.activity.LabelListActivity;
import android.view.View;

import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Posted after an up or down key moved to another label row: once that row's strip has been laid
 * out, the child in the same column as the one left behind takes the focus.
 */
public class ChildScrollRunnable implements Runnable {
    public final LabelListActivity.LabelAdapter.LabelKeyHandler handler;
    public final TwoWayView strip;
    public final int childIndex;

    public ChildScrollRunnable(LabelListActivity.LabelAdapter.LabelKeyHandler handler, TwoWayView strip, int childIndex) {
        this.handler = handler;
        this.strip = strip;
        this.childIndex = childIndex;
    }

    @Override
    public void run() {
        View child = strip.getChildAt(childIndex);
        if (child != null && !child.hasFocus()) {
            child.requestFocus();
        }
    }
}
