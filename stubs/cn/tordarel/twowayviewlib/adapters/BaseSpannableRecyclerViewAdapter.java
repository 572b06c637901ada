/*
 * Stand-in for cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter (the
 * TwoWayView library of the app's maker, not served): the adapter of a spannable grid, holding
 * its GridItems (their cell counts give the spans, see SpannableGridLayoutManager), with a
 * load-more listener and its loading flag.
 */
package cn.tordarel.twowayviewlib.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.widget.TwoWayView;

import unnamed.GridItem;

public abstract class BaseSpannableRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore(BaseSpannableRecyclerViewAdapter adapter);
    }

    /**
     * Marks a listener of item clicks; the clicks themselves come through ItemClickSupport.
     */
    public interface OnItemClickListener {
    }

    public final Context context;
    public final TwoWayView recyclerView;
    public final List<GridItem> items;
    public OnLoadMoreListener loadMoreListener;
    /**
     * True while a further page is being loaded.
     */
    public boolean loading = false;

    public BaseSpannableRecyclerViewAdapter(Context context, TwoWayView recyclerView, List<GridItem> items) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = items == null ? new ArrayList<GridItem>() : items;
    }

    public GridItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        GridItem item = getItem(position);
        return item == null ? RecyclerView.NO_ID : item.getItemId();
    }

    /**
     * Adds the items at the end and shows them.
     */
    public void appendItems(List<? extends GridItem> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }
}
