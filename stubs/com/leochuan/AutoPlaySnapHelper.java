/*
 * Stand-in for com.leochuan.AutoPlaySnapHelper (leochuan's layout manager library, not served):
 * every timeInterval ms turns its RecyclerView one page on (direction RIGHT) or back (LEFT).
 */
package com.leochuan;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

public class AutoPlaySnapHelper extends CenterSnapHelper {

    public static final int TIME_INTERVAL = 2000;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int timeInterval;
    public int direction;
    /**
     * True while the next turn is posted.
     */
    public boolean running;
    /**
     * The view told when the page is turned from outside.
     */
    public AutoPlayRecyclerView listener;

    public final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            RecyclerView.LayoutManager layoutManager = mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
            if (layoutManager instanceof ViewPagerLayoutManager) {
                ViewPagerLayoutManager pager = (ViewPagerLayoutManager) layoutManager;
                int count = pager.getItemCount();
                if (count > 1) {
                    int current = pager.getCurrentPosition();
                    int target = direction == RIGHT ? current + 1 : current - 1;
                    target = (target % count + count) % count;
                    mRecyclerView.smoothScrollToPosition(target);
                }
            }
            handler.postDelayed(autoPlayRunnable, timeInterval);
        }
    };

    public AutoPlaySnapHelper(int timeInterval, int direction) {
        this.timeInterval = timeInterval;
        this.direction = direction;
    }

    public void start() {
        if (!running) {
            handler.postDelayed(autoPlayRunnable, timeInterval);
            running = true;
        }
    }

    public void pause() {
        if (running) {
            handler.removeCallbacks(autoPlayRunnable);
            running = false;
        }
    }
}
