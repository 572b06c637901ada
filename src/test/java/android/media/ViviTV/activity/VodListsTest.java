package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.fragmens.SingleCategoryVideoListFragment;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.VideoDetailInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ActionRouter;
import unnamed.RouterHolder;
import unnamed.StandInServerRule;

/**
 * The video lists against the stand-in server: a category (J10) filtered and paged, its pick
 * opening the details; an empty choice of filters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", application = TvApp.class)
public class VodListsTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Activity home = Robolectric.buildActivity(Activity.class).setup().get();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private Intent route(Activity from, String url) throws InterruptedException {
        ActionRouter router = new RouterHolder(from).routerFor(url);
        router.setData(new HomeItemInfo());
        router.handleUrl(url);
        return started(from);
    }

    private static Intent started(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The category page of the films (menu 1) with its grid loaded. */
    private SingleCategoryVideoListFragment films() throws InterruptedException {
        TypeDetailsActivity page = Robolectric.buildActivity(TypeDetailsActivity.class,
                route(home, "ott://videolist?menuid=1&submenuid=0")).setup().get();
        waitFor(() -> !page.fragments.isEmpty() && page.fragments.get(0) instanceof SingleCategoryVideoListFragment
                && page.fragments.get(0).videoList != null);
        return (SingleCategoryVideoListFragment) page.fragments.get(0);
    }

    /** Clicks the option named text in the filter row of paramName. */
    private static void pick(SingleCategoryVideoListFragment grid, String paramName, String text) {
        for (int i = 0; i < grid.conditionBundles.size(); i++) {
            if (grid.conditionBundles.get(i).paramName.equals(paramName)) {
                for (TextView option : grid.filterLayout.rowViews.get(i)) {
                    if (option.getText().toString().equals(text)) {
                        option.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no option " + text + " of " + paramName);
    }

    @Test
    public void aCategoryIsPagedAndFilteredAndItsPickOpensTheDetails() throws Exception {
        SingleCategoryVideoListFragment grid = films();
        // four films, three a page: the second page follows once the end of the first shows
        assertEquals(2, grid.videoList.maxpage);
        waitFor(() -> grid.adapter.getCount() == 4);
        assertEquals("电影", ((TypeDetailsActivity) grid.getActivity()).tvTitle.getText().toString());

        pick(grid, "year", "2021");
        waitFor(() -> grid.adapter.getCount() == 1);
        assertEquals("远山的灯", grid.adapter.videos.get(0).getTitle());
        View cell = grid.adapter.getView(0, null, grid.gridView);
        cell.performClick();
        Intent details = started(grid.getActivity());
        VideoDetailInfo info = (VideoDetailInfo) details.getBundleExtra("VODEXTRA").getSerializable("media");
        assertEquals(101, info.getId());
    }

    @Test
    public void filtersThatNoVideoMatchesShowTheEmptyText() throws Exception {
        SingleCategoryVideoListFragment grid = films();
        pick(grid, "area", "美国");
        pick(grid, "year", "2021");
        waitFor(() -> grid.adapter.getCount() == 0 && grid.emptyView.getVisibility() == View.VISIBLE);
    }
}
