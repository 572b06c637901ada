/*
 * Stand-in for cn.tordarel.twowayviewlib.viewholders.BaseRecyclerViewHolder (the TwoWayView
 * library of the app's maker, not served): the view holder of the spannable adapters, which says
 * whether its cell plays the press animation.
 */
package cn.tordarel.twowayviewlib.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isPressAnimationEnabled() {
        return true;
    }
}
