/*
 * Stand-in for org.lucasr.twowayview.ItemClickSupport (TwoWayView fork, not served): item click,
 * long click and press (down/up/cancel) listeners for the children of a RecyclerView. Clicks come
 * from the item views themselves, so a D-pad centre key and a touch both count.
 */
package org.lucasr.twowayview;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position, long id);
    }

    public interface OnItemTouchObserver {
        void onItemDown(RecyclerView parent, View view, int position, long id);

        void onItemUp(RecyclerView parent, View view, int position, long id);

        void onItemTouchCancel(RecyclerView parent);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemTouchObserver itemTouchObserver;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = recyclerView.getChildAdapterPosition(view);
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(recyclerView, view, position, recyclerView.getChildItemId(view));
            }
        }
    };

    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            int position = recyclerView.getChildAdapterPosition(view);
            return itemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && itemLongClickListener.onItemLongClick(recyclerView, view, position, recyclerView.getChildItemId(view));
        }
    };

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (itemTouchObserver == null) {
                return false;
            }
            int position = recyclerView.getChildAdapterPosition(view);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    itemTouchObserver.onItemDown(recyclerView, view, position, recyclerView.getChildItemId(view));
                    break;
                case MotionEvent.ACTION_UP:
                    itemTouchObserver.onItemUp(recyclerView, view, position, recyclerView.getChildItemId(view));
                    break;
                case MotionEvent.ACTION_CANCEL:
                    itemTouchObserver.onItemTouchCancel(recyclerView);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(clickListener);
                view.setOnLongClickListener(longClickListener);
                view.setOnTouchListener(touchListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnItemDownListener(OnItemTouchObserver observer) {
        itemTouchObserver = observer;
    }
}
