/*
 * Stand-in for com.leochuan.AutoPlayRecyclerView (leochuan's layout manager library, not
 * served): a RecyclerView of pages turned by its AutoPlaySnapHelper; a page turned from outside
 * puts the next automatic turn a full interval later.
 */
package com.leochuan;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AutoPlayRecyclerView extends RecyclerView {

    public final AutoPlaySnapHelper autoPlaySnapHelper;

    public AutoPlayRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        autoPlaySnapHelper = new AutoPlaySnapHelper(AutoPlaySnapHelper.TIME_INTERVAL, AutoPlaySnapHelper.RIGHT);
        autoPlaySnapHelper.listener = this;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        autoPlaySnapHelper.attachToRecyclerView(this);
    }

    public void start() {
        autoPlaySnapHelper.start();
    }

    public void pause() {
        autoPlaySnapHelper.pause();
    }

    /**
     * Called when the page was turned to position from outside.
     */
    public void onPageTurned(int position) {
        if (autoPlaySnapHelper.running) {
            autoPlaySnapHelper.handler.removeCallbacks(autoPlaySnapHelper.autoPlayRunnable);
            autoPlaySnapHelper.handler.postDelayed(autoPlaySnapHelper.autoPlayRunnable, autoPlaySnapHelper.timeInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
