package cn.tordarel.twowayviewlib.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DemoTwoWayViewActivityTest {

    /** The demo grid shows its 96 cells and a load-more appends the next five. */
    @Test
    public void demoGridShowsItsCellsAndLoadsMore() throws Exception {
        DemoTwoWayViewActivity activity = Robolectric.buildActivity(DemoTwoWayViewActivity.class).setup().get();
        RecyclerView.Adapter<?> adapter = activity.twoWayView.getAdapter();
        assertEquals(96, adapter.getItemCount());
        assertTrue(activity.twoWayView.getChildCount() > 0);

        activity.onLoadMore((cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter) adapter);
        long end = System.currentTimeMillis() + 10000;
        while (adapter.getItemCount() == 96 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(101, adapter.getItemCount());
    }
}
