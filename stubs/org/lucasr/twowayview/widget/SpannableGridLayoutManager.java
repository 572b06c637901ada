/*
 * Stand-in for org.lucasr.twowayview.widget.SpannableGridLayoutManager (TwoWayView fork, not
 * served): a grid whose items span as many cells as their GridItem says (getCellCountWidth
 * across, getCellCountHeight down), laid out by RecyclerView's GridLayoutManager. A cell is as
 * long as it is wide. Moving the focus up out of the first row asks the search focus listener.
 */
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.interfaces.ISearchFocusListener;

import unnamed.GridItem;

public class SpannableGridLayoutManager extends GridLayoutManager implements TwoWayLayoutManager {

    private RecyclerView.Adapter adapter;
    private ISearchFocusListener searchFocusListener;

    public SpannableGridLayoutManager(Context context, Orientation orientation, int numColumns) {
        super(context, numColumns, orientation == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL, false);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                GridItem item = itemAt(position);
                return item == null ? 1 : Math.max(1, Math.min(item.getCellCountWidth(), getSpanCount()));
            }
        });
    }

    @Override
    public void setOrientation(Orientation orientation) {
        setOrientation(orientation == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
    }

    public void setSearchFocusListener(ISearchFocusListener listener) {
        searchFocusListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        adapter = view.getAdapter();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter;
    }

    private GridItem itemAt(int position) {
        if (adapter instanceof BaseSpannableRecyclerViewAdapter && position >= 0 && position < adapter.getItemCount()) {
            return ((BaseSpannableRecyclerViewAdapter) adapter).getItem(position);
        }
        return null;
    }

    /**
     * The length of one cell: the width (or, laid out across, the height) shared by the spans.
     */
    public int getCellSize() {
        int total = getOrientation() == VERTICAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, total / getSpanCount());
    }

    @Override
    public void addView(View child, int index) {
        GridItem item = itemAt(getPosition(child));
        if (item != null && getCellSize() > 0) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            int length = getCellSize() * Math.max(1, item.getCellCountHeight());
            if (getOrientation() == VERTICAL) {
                params.height = length;
            } else {
                params.width = length;
            }
        }
        super.addView(child, index);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        if (direction == View.FOCUS_UP && searchFocusListener != null && getOrientation() == VERTICAL) {
            View itemView = findContainingItemView(focused);
            int position = itemView == null ? RecyclerView.NO_POSITION : getPosition(itemView);
            if (position != RecyclerView.NO_POSITION
                    && getSpanSizeLookup().getSpanGroupIndex(position, getSpanCount()) == 0) {
                View target = searchFocusListener.onFocusUpSearchFailed(focused, direction, null, null);
                if (target != null) {
                    return target;
                }
            }
        }
        return super.onInterceptFocusSearch(focused, direction);
    }
}
