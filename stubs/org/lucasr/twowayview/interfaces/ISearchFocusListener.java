/*
 * Stand-in for org.lucasr.twowayview.interfaces.ISearchFocusListener (TwoWayView fork, not
 * served): asked for a view to focus when moving the focus up out of the first row finds none.
 */
package org.lucasr.twowayview.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ISearchFocusListener {
    View onFocusUpSearchFailed(View child, int direction, RecyclerView.Recycler recycler, RecyclerView.State state);
}
