package unnamed;

import android.media.ViviTV.viewholders.ViewHolderHorizontalLoad;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Focuses the item at position of a home row once the row has scrolled it into view.
 */
public class ScrollFocusRunnable implements Runnable {
    public final ViewHolderHorizontalLoad.HorizontalKeyListener keyListener;
    public final int position;

    public ScrollFocusRunnable(ViewHolderHorizontalLoad.HorizontalKeyListener keyListener, int position) {
        this.keyListener = keyListener;
        this.position = position;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder holder = keyListener.holder.recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }
}
