package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInServerRule.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.fragmens.SingleCategoryVideoListFragment;
import android.media.ViviTV.fragmens.VideoIntroductionFragment;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.VideoInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.ActionRouter;
import unnamed.RouterHolder;
import unnamed.StandInServerRule;

/**
 * The video lists against the stand-in server: a category filtered and paged, its pick
 * opening the details; a label's videos; a star's page; a like; an empty choice of
 * filters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", application = TvApp.class)
public class VodListsTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Activity home = Robolectric.buildActivity(Activity.class).setup().get();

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

    /** A label's videos; a label group's page has a tab for each of its labels. */
    @Test
    public void aLabelShowsItsVideosAndAGroupItsLabels() throws Exception {
        LabelVideoListActivity label = Robolectric.buildActivity(LabelVideoListActivity.class,
                route(home, "ott://label2?labelid=1&title=导演专访")).setup().get();
        waitFor(() -> label.videoList != null);
        assertEquals("[101, 201]", ids(label.videos));

        SubjectAlbumActivity group = Robolectric.buildActivity(SubjectAlbumActivity.class,
                route(home, "ott://labelArr?labelarrid=1&title=人物专访")).setup().get();
        waitFor(() -> group.fragments.size() == 3 && group.fragments.get(0).videoList != null);
        assertEquals("导演专访", ((TextView) group.tabGroup.getChildAt(0)).getText().toString());
        assertEquals("幕后花絮", ((TextView) group.tabGroup.getChildAt(1)).getText().toString());
        assertEquals("[101, 103, 201]", ids(group.fragments.get(0).adapter.videos));
    }

    /** The ids of the videos, in order. */
    static String ids(List<VideoInfo> videos) {
        List<Integer> ids = new ArrayList<Integer>();
        for (VideoInfo video : videos) {
            ids.add(video.getId());
        }
        return ids.toString();
    }

    /** A star of the all-in-one details opens the star's page with the server's info. */
    @Test
    public void aStarOfTheDetailsOpensTheStarsPage() throws Exception {
        VideoDetailsFragmentActivityV2 details = Robolectric.buildActivity(VideoDetailsFragmentActivityV2.class,
                route(home, "ott://vod?vid=103")).setup().get();
        RecyclerView stars = details.introductionFragment.binding.rvStars;
        waitFor(() -> stars.getChildCount() == 2);
        stars.getChildAt(1).performClick();
        StarDetailsActivity star = Robolectric.buildActivity(StarDetailsActivity.class, started(details)).setup().get();
        waitFor(() -> !star.loadingDialog.isShowing());
        assertEquals("许冬", star.binding.textView.getText().toString());
        assertTrue(star.starInfo.getPosterUrl().startsWith(backend.server.baseUrl() + "files/"));
    }

    /** Recreated (a configuration change), the all-in-one details show their two pages once. */
    @Test
    public void recreatedTheAllInOneDetailsShowTheirPagesOnce() throws Exception {
        ActivityController<VideoDetailsFragmentActivityV2> details = Robolectric.buildActivity(
                VideoDetailsFragmentActivityV2.class, route(home, "ott://vod?vid=103")).setup();
        details.recreate();
        assertEquals(2, details.get().getSupportFragmentManager().getFragments().size());
    }

    /** A VIP user's like on the details is counted by the server and shown. */
    @Test
    public void aLikeOnTheDetailsIsCountedAndShown() throws Exception {
        MainApp.isVip = true;
        try {
            VideoDetailsFragmentActivity details = Robolectric.buildActivity(VideoDetailsFragmentActivity.class,
                    route(home, "ott://vod?vid=101")).setup().get();
            VideoIntroductionFragment intro = (VideoIntroductionFragment) details.pages.get(0);
            TextView like = intro.binding.secondTitleText;
            waitFor(() -> like.getText().toString().equals("Like(0)") && like.isEnabled());
            like.performClick();
            waitFor(() -> like.getText().toString().equals("Liked(1)"));
        } finally {
            MainApp.isVip = false;
        }
    }

    @Test
    public void filtersThatNoVideoMatchesShowTheEmptyText() throws Exception {
        SingleCategoryVideoListFragment grid = films();
        pick(grid, "area", "美国");
        pick(grid, "year", "2021");
        waitFor(() -> grid.adapter.getCount() == 0 && grid.emptyView.getVisibility() == View.VISIBLE);
    }
}
