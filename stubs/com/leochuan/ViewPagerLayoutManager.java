/*
 * Stand-in for com.leochuan.ViewPagerLayoutManager (leochuan's layout manager library, not
 * served): a row of pages laid out by RecyclerView's LinearLayoutManager, which knows the page
 * nearest its centre. This stand-in lays the pages out once (it does not loop).
 */
package com.leochuan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Marks a listener of page changes.
     */
    public interface OnPageChangeListener {
    }

    protected OnPageChangeListener onPageChangeListener;
    protected boolean infinite = false;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setInfinite(boolean enable) {
        assertNotInLayoutOrScroll(null);
        if (enable != infinite) {
            infinite = enable;
            requestLayout();
        }
    }

    /**
     * The adapter position of the page nearest the centre, 0 when there is none.
     */
    public int getCurrentPosition() {
        int center = getOrientation() == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = getOrientation() == HORIZONTAL
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best == RecyclerView.NO_POSITION ? 0 : best;
    }
}
