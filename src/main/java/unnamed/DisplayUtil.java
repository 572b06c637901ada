package unnamed;

import android.content.res.Resources;

/**
 * Small static display helpers shared by the app.
 */
public class DisplayUtil {

    /**
     * Density-independent pixels to pixels on this device's screen, rounded.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The package name of this app.
     */
    public static String getAppPackageName() {
        return android.media.ViviTV.MainApp.appContext.getPackageName();
    }

    /**
     * Smoothly scrolls a row of pages to the page at position, wrapped into the adapter's range.
     */
    public static void smoothScrollToPosition(androidx.recyclerview.widget.RecyclerView recyclerView,
            com.leochuan.ViewPagerLayoutManager layoutManager, int position) {
        int count = layoutManager.getItemCount();
        if (recyclerView == null || count == 0) {
            return;
        }
        recyclerView.smoothScrollToPosition((position % count + count) % count);
    }
}
