/*
 * Stand-in for cn.tordarel.twowayviewlib.listeners.ScrollReachBottomListenerTWV (the TwoWayView
 * library of the app's maker, not served): tells when a scroll towards the end reaches it.
 */
package cn.tordarel.twowayviewlib.listeners;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollReachBottomListenerTWV extends RecyclerView.OnScrollListener {

    public abstract void onReachBottom();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        boolean atEnd = dy > 0 ? !recyclerView.canScrollVertically(1)
                : dx > 0 && !recyclerView.canScrollHorizontally(1);
        if (atEnd) {
            onReachBottom();
        }
    }
}
