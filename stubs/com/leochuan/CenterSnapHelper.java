/*
 * Stand-in for com.leochuan.CenterSnapHelper (leochuan's layout manager library, not served):
 * snaps the page nearest the centre into the centre; it keeps the RecyclerView it is attached to.
 */
package com.leochuan;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends LinearSnapHelper {

    public RecyclerView mRecyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }
}
