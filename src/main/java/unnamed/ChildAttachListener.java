/*
 * Forwards RecyclerView child attach and detach events to an AppItemListener stored on each child
 * view under the update_item_listener tag, passing 11 on attach and 12 on detach.
 */
package unnamed;

import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.BaseHomeItemFragment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * The fragment argument is not kept, so the listener holds no state.
     */
    public ChildAttachListener(BaseHomeItemFragment fragment) {}

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Views without the tag, or whose tag is of another type, are skipped silently.
        Object tag = view.getTag(R.id.update_item_listener);
        AppItemListener itemListener;
        if (tag instanceof AppItemListener) {
            itemListener = (AppItemListener) tag;
        } else {
            itemListener = null;
        }
        if (itemListener != null) {
            itemListener.onResult(view, 12);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        Object tag = view.getTag(R.id.update_item_listener);
        AppItemListener itemListener;
        if (tag instanceof AppItemListener) {
            itemListener = (AppItemListener) tag;
        } else {
            itemListener = null;
        }
        if (itemListener != null) {
            itemListener.onResult(view, 11);
        }
    }
}
