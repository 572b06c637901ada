/*
 * A RecyclerView whose adapter must implement ItemSource, laid out vertically or horizontally from
 * a styled attribute. When a user drag settles to idle and the last laid-out child is shown to
 * within 4 px of this view's end, it starts a LoadMoreTask for itself. refreshRequested stops
 * another task from starting until it is cleared, and a set Callback suppresses the automatic
 * load.
 */
package android.media.ViviTV.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.media.ViviTV.R;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import unnamed.ItemSource;
import unnamed.LoadMoreTask;
import unnamed.StringUtils;

public class PullRefreshRecyclerView extends RecyclerView {
    public ItemSource refreshAdapter;
    public Rect tempRect = new Rect();
    /**
     * Static, so every instance overwrites the same two rects on each check.
     */
    public static Rect childVisibleRect = new Rect();
    public static Rect parentVisibleRect = new Rect();
    public LinearLayoutManager layoutManager;
    public Callback callback;

    public boolean dragging = false;
    public boolean refreshRequested = false;

    public PullRefreshRecyclerView(Context context) {
        super(context);
        initLayout(null, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // dragging stays true through any fling that follows, so a drag ending in a fling still
        // counts when scrolling goes idle.
        if (state == SCROLL_STATE_DRAGGING) {
            dragging = true;
        }
        if (state == SCROLL_STATE_IDLE && dragging && getChildCount() != 0) {
            dragging = false;
            // The last laid-out child is treated as the end of the list.
            final View footer = getChildAt(getChildCount() - 1);
            boolean canPullUp = false;
            if (getAdapter() != null) {
                footer.getGlobalVisibleRect(childVisibleRect);
                this.getGlobalVisibleRect(parentVisibleRect);
                // Moves the child rect into coordinates relative to this view, so it can be
                // compared with the view's width or height.
                childVisibleRect.offset(-parentVisibleRect.left, -parentVisibleRect.top);
                // Pull-up counts when the child's visible bottom (right edge when horizontal) meets
                // this view's, or when at most 4 px of it are hidden: 80 px tall with 77 visible passes.
                if (layoutManager != null && layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    canPullUp = childVisibleRect.right == parentVisibleRect.width()
                            || footer.getMeasuredWidth() - childVisibleRect.width() <= 4;
                } else {
                    canPullUp = childVisibleRect.bottom == parentVisibleRect.height()
                            || footer.getMeasuredHeight() - childVisibleRect.height() <= 4;
                }
            }
            if (!canPullUp)
                return;

            // Loading starts only without a Callback, with an ItemSource adapter set and no
            // request already pending.
            if (callback == null && refreshAdapter != null && !refreshRequested) {
                refreshRequested = true;
                new LoadMoreTask(this).execute();
            }
        }
    }

    public PullRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(attrs, 0);
    }

    public PullRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(attrs, defStyleAttr);
    }

    /**
     * Reads attribute index 0 of the prrv styleable and falls back to vertical when there are no
     * attributes. Any value other than 100 or 101, for example 102, throws.
     */
    public final void initLayout(AttributeSet attrs, int style) {
        TypedArray array = null;
        if (attrs != null)
            array = getContext().obtainStyledAttributes(attrs, R.styleable.prrv, style, 0);

        // 100: vertical, 101: horizontal; vertical when no attributes are given
        final int orientation = array != null ? array.getInt(0, 100) : 100;
        if (orientation == 100) {
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        } else if (orientation == 101) {
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        } else {
            throw new IllegalArgumentException(StringUtils.concat("unexpected orientation value for PullRefreshRecyclerView: ", orientation));
        }
        setLayoutManager(layoutManager);
        if (array != null)
            array.recycle();

        if (tempRect == null)
            tempRect = new Rect();
    }


    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Null fails the instanceof check too, so clearing the adapter with null throws.
        if (!(adapter instanceof ItemSource)) {
            throw new IllegalArgumentException(String.format(Locale.CHINA, "adapter for %s " +
                    "must be implements interface IPullRefreshRecyclerViewAdapter", getClass().getSimpleName()));
        }
        this.refreshAdapter = (ItemSource) adapter;
        super.setAdapter(adapter);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Setting one disables the automatic load-more started in onScrollStateChanged.
     */
    public interface Callback {
        void onRefresh(int action);
    }
}
