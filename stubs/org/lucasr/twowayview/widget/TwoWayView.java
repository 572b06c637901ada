/*
 * Stand-in for org.lucasr.twowayview.widget.TwoWayView (TwoWayView fork, not served): a
 * RecyclerView whose layout manager is a spannable grid when the layout gives
 * android:numColumns, and a list otherwise (android:orientation, vertical by default).
 */
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.lucasr.twowayview.TwoWayLayoutManager;


public class TwoWayView extends RecyclerView {

    private static final int[] ATTRS = {android.R.attr.orientation, android.R.attr.numColumns};

    private boolean focusedChildBringFront;
    private boolean forceMaintainOldFocus;
    private View lastFocusedChild;

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int orientation = LinearLayout.VERTICAL;
        int numColumns = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            orientation = a.getInt(0, LinearLayout.VERTICAL);
            numColumns = a.getInt(1, 0);
            a.recycle();
        }
        TwoWayLayoutManager.Orientation direction = orientation == LinearLayout.HORIZONTAL
                ? TwoWayLayoutManager.Orientation.HORIZONTAL : TwoWayLayoutManager.Orientation.VERTICAL;
        if (numColumns > 0) {
            setLayoutManager(new SpannableGridLayoutManager(context, direction, numColumns));
        } else {
            setLayoutManager(new ListLayoutManager(context, direction));
        }
    }

    public void setOrientation(TwoWayLayoutManager.Orientation orientation) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof TwoWayLayoutManager) {
            ((TwoWayLayoutManager) layoutManager).setOrientation(orientation);
        }
    }

    public int getFirstVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return NO_POSITION;
    }

    public int getLastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return NO_POSITION;
    }

    /**
     * Draws the focused child last, so that a focused cell that grows is not covered by its
     * neighbours.
     */
    public void setFocusedChildBringFront(boolean bringFront) {
        focusedChildBringFront = bringFront;
        setChildrenDrawingOrderEnabled(bringFront);
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (!focusedChildBringFront) {
            return i;
        }
        int focused = indexOfChild(getFocusedChild());
        if (focused < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return focused;
        }
        return i >= focused ? i + 1 : i;
    }

    /**
     * When the focus comes back into the view, it goes to the child that had it last, if that
     * child is still shown.
     */
    public void setForceMaintainOldFocus(boolean maintain) {
        forceMaintainOldFocus = maintain;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        lastFocusedChild = child;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (forceMaintainOldFocus && lastFocusedChild != null && lastFocusedChild.getParent() == this
                && lastFocusedChild.requestFocus()) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
