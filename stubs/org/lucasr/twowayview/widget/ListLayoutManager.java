/*
 * Stand-in for org.lucasr.twowayview.widget.ListLayoutManager (TwoWayView fork, not served): a
 * list, laid out by RecyclerView's LinearLayoutManager.
 */
package org.lucasr.twowayview.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.lucasr.twowayview.TwoWayLayoutManager;

public class ListLayoutManager extends LinearLayoutManager implements TwoWayLayoutManager {

    public ListLayoutManager(Context context, Orientation orientation) {
        super(context, orientation == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL, false);
    }

    @Override
    public void setOrientation(Orientation orientation) {
        setOrientation(orientation == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
    }
}
