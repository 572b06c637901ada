/*
 * Base for home rows that show a horizontally scrolling TwoWayView fed by a paging
 * RecyclerAdapterPTR. Subclasses supply the adapter, the title and the click handling. bindData
 * builds a new adapter on each bind, wires this holder in as its load, focus, key and click
 * listener, and starts a first load when the adapter is empty. When a scroll comes to rest and
 * ViewVisibilityUtil counts the last visible child as shown, a VideoListAdapterRV is asked for
 * more. Clicks are mapped back to adapter positions before they reach onItemClick.
 */
package android.media.ViviTV.viewholders;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.RecyclerAdapterPTR;
import android.media.ViviTV.adapters.VideoListAdapterRV;
import android.media.ViviTV.model.HomeItemInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.lucasr.twowayview.widget.TwoWayView;

import unnamed.ViewVisibilityUtil;

/**
 * display view holder with RecyclerAdapterPTR
 */

public abstract class ViewHolderHorizontalLoad<VHH extends RecyclerView.ViewHolder, DataType> extends BaseHomeRecyclerViewHolder implements RecyclerAdapterPTR.LoadListener, View.OnFocusChangeListener, RecyclerAdapterPTR.FocusListener {

    public TwoWayView recyclerView;
    public TextView titleView;
    public RecyclerAdapterPTR<VHH, DataType> adapter;


    public ViewHolderHorizontalLoad(View itemView) {
        super(itemView);
        recyclerView = (TwoWayView) itemView.findViewById(R.id.rv_content);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);

        recyclerView.setOnFocusChangeListener(this);
        recyclerView.addOnScrollListener(scrollListener);

        // FOCUS_AFTER_DESCENDANTS lets the children take focus before the row container does, so
        // key focus lands on the items.
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        // getTitleResId runs inside this constructor, before any subclass field is initialized, so
        // overrides must return a constant; zero or a negative value skips the title.
        if (getTitleResId() > 0) {
            titleView.setText(getTitleResId());
        }

    }

    /**
     * Keeps receiver registered for filter only while the row is on the window. Once back, the
     * row reloads, since a change broadcast while it was off was missed.
     */
    public final void listenWhileAttached(final BroadcastReceiver receiver, final IntentFilter filter) {
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // detached starts false, so the first attach does nothing and the caller must register
            // the receiver beforehand. After a detach, reattaching re-registers it and calls
            // onReceive with a null intent, so receivers passed here must not read the intent.
            boolean detached;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (detached) {
                    detached = false;
                    LocalBroadcastManager.getInstance(v.getContext()).registerReceiver(receiver, filter);
                    receiver.onReceive(v.getContext(), null);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                LocalBroadcastManager.getInstance(v.getContext()).unregisterReceiver(receiver);
                detached = true;
            }
        });
    }

    @Override
    public final void bindData(HomeItemInfo data) {
        // A fresh adapter is built on every bind; when it starts with no items, loadMore(true)
        // begins the first fetch.
        adapter = createAdapter();
        adapter.loadListener = this;
        adapter.keyNavListener = adapterCallbacks;
        adapter.itemClickListener = itemClickListener;
        adapter.focusListener = this;

        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            adapter.loadMore(true);
        }
        onAdapterBound();
    }


    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd(boolean success) {

    }

    @Override
    public void onDataUpdated() {
        // The title shows only while the adapter is empty and is hidden as soon as it holds items.
        if (adapter.getItemCount() == 0) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }


    public abstract int getTitleResId();

    public abstract RecyclerAdapterPTR<VHH, DataType> createAdapter();

    public abstract void onAdapterBound();

    public abstract void onItemClick(int position, DataType data);

    @Override
    public boolean interceptsFocus() {
        return false;
    }

    @Override
    public boolean canLoad() {
        return true;
    }


    /**
     * HorizontalKeyListener only exposes this holder through its holder field; bindData hands it
     * to the adapter as keyNavListener.
     */
    public RecyclerAdapterPTR.KeyNavListener adapterCallbacks = new HorizontalKeyListener();

    /**
     * Lets the row's adapter reach this holder when it handles the row's keys.
     */
    public class HorizontalKeyListener implements RecyclerAdapterPTR.KeyNavListener {
        public final ViewHolderHorizontalLoad holder = ViewHolderHorizontalLoad.this;
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // The check runs only when scrolling settles to idle, so a fling leads to at most one
            // load check rather than one per frame.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return;

            if (recyclerView.getChildCount() <= 0) {
                return;
            }
            TwoWayView view = null;
            if (recyclerView instanceof TwoWayView) {
                view = (TwoWayView) recyclerView;
            }
            if (view == null) {
                return;
            }
            // The gap between the first and last visible positions is used as a child index to
            // pick the last visible item: positions 3 to 7 give child 4.
            int pos = view.getLastVisiblePosition() - view.getFirstVisiblePosition();
            View v = null;
            if (pos >= 0 && pos < view.getChildCount()) {
                v = view.getChildAt(pos);
            }
            if (v == null) {
                return;
            }
            // load the next page once the last visible child is shown
            boolean visible = ViewVisibilityUtil.isViewVisible(view, v);
            if (visible == false) {
                return;
            }

            VideoListAdapterRV a = null;
            // Only VideoListAdapterRV adapters page on scroll; other RecyclerAdapterPTR types
            // never load more from here.
            if (view.getAdapter() instanceof VideoListAdapterRV) {
                a = (VideoListAdapterRV) view.getAdapter();
            }

            if (a != null) {
                a.loadMore(false);
            }

        }
    };


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the list itself gains focus, focus moves to its first attached child, which is not
        // adapter position 0 once the list has scrolled.
        if (v == recyclerView && hasFocus) {
            if (recyclerView.getChildCount() == 0) {
                return;
            }
            View child = recyclerView.getChildAt(0);
            child.requestFocus();
        }
    }


    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleItemClick(ViewHolderHorizontalLoad.this, v);
        }
    };

    public static void handleItemClick(ViewHolderHorizontalLoad holder, View view) {
        // The clicked view must be a direct child of a RecyclerView to resolve its adapter
        // position; a negative position or a null item is ignored.
        if (holder.adapter == null || view == null || !(view.getParent() instanceof RecyclerView)) {
            return;
        }
        RecyclerView rv = (RecyclerView) view.getParent();
        int pos = rv.getChildAdapterPosition(view);

        if (pos >= 0) {
            Object item = holder.adapter.getItem(pos);
            if (item != null) {
                holder.onItemClick(pos, item);
            }
        }
    }
}
