package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInServerRule.waitFor;

import android.app.Application;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.fragmens.HomeItemFragment;
import android.media.ViviTV.home.HomeContentFragment;
import android.media.ViviTV.home.HomeHotelViewFragment;
import android.media.ViviTV.home.TopViewFragmentLeftLogo;
import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.VideoTypeInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.Data;
import server.HomeApi;
import server.Server;
import unnamed.AppHelper;
import unnamed.GlobalDataStore;
import unnamed.RouterHolder;
import unnamed.StandInServerRule;
import unnamed.StringUtils;

/**
 * The home against the stand-in server: opened directly it loads the server's tabs and
 * tiles and a tile opens the screen its ott:// path names; a tab pages through the server's
 * tiles; a hotel set-up shows the hotel view with the hotel's welcome words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class HomeActivityTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noHomeDataYet() {
        GlobalDataStore.instance = null;
        RouterHolder.instance = null;
    }

    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<String>();
        for (Object item : items) {
            titles.add(item instanceof JsonObject ? ((JsonObject) item).get("Title").getAsString() : ((HomeItemInfo) item).getTitle());
        }
        return titles;
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        array.forEach(list::add);
        return list;
    }

    /** The home data as the start leaves it (menu: the TV's or the phone's). */
    static void homeDataFromTheStart(String menu) {
        GlobalDataStore.getInstance().put("homePageData", AppHelper.fetchApiResult(
                StringUtils.buildUrl(new StringBuilder(), menu)).homePageInfo);
    }

    @Test
    public void openedDirectlyTheHomeLoadsTheServersTabsAndTilesAndATileOpensItsScreen() throws Exception {
        JsonArray pages = HomeApi.tvMenu(backend.server.data).data.getAsJsonArray();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity first = controller.get();
        assertEquals(1, ((HomeContentFragment) first.contentFragment).tabGroup.getChildCount());

        // the home's own load arrives and the screen is built again with it
        waitFor(() -> controller.get() != first);
        HomeActivity home = controller.get();
        HomeContentFragment content = (HomeContentFragment) home.contentFragment;
        assertEquals(pages.size() + 1, content.tabGroup.getChildCount());
        for (int i = 0; i < pages.size(); i++) {
            assertEquals(pages.get(i).getAsJsonObject().get("MenuItemName").getAsString(),
                    ((RadioButton) content.tabGroup.getChildAt(i)).getText().toString());
        }
        assertEquals(home.getString(2131821097), ((RadioButton) content.tabGroup.getChildAt(pages.size())).getText().toString());
        HomeItemFragment tab = (HomeItemFragment) content.fragments.get(0);
        JsonArray tiles = pages.get(0).getAsJsonObject().getAsJsonObject("Page").getAsJsonArray("Items");
        assertEquals(titles(list(tiles)), titles(tab.items));

        // the category tile opens its category's list
        int position = 0;
        while (!((HomeItemInfo) tab.items.get(position)).getOperation().startsWith("ott://videolist?menuid=1&")) {
            position++;
        }
        tab.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder tile = tab.recyclerView.findViewHolderForAdapterPosition(position);
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        tile.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TypeDetailsActivity.class.getName(), next.getComponent().getClassName());
        VideoTypeInfo type = (VideoTypeInfo) next.getSerializableExtra("videoTypeInfo");
        assertEquals("1", type.tid);
        assertEquals(((HomeItemInfo) tab.items.get(position)).getTitle(), type.name);
    }

    @Test
    public void aTabLoadsTheServersNextPagesAtItsBottomUntilThereAreNoMore() throws Exception {
        homeDataFromTheStart("get_theme_menu_settopbox_version");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeItemFragment tab = (HomeItemFragment) ((HomeContentFragment) home.contentFragment).fragments.get(0);
        Data data = backend.server.data;
        int pageSize = HomeApi.pageSize(data.object("home.json"));
        JsonArray tiles = data.array("home.json", "pages").get(0).getAsJsonObject().getAsJsonArray("tiles");
        List<String> expected = titles(list(HomeApi.items(data, Data.page(tiles, 1, pageSize))));
        assertEquals(expected, titles(tab.items));
        expected.addAll(titles(list(HomeApi.items(data, Data.page(tiles, 2, pageSize)))));
        assertTrue(expected.size() > pageSize && Data.page(tiles, 3, pageSize).size() == 0);

        // a page that fails is asked for again at the next reach of the bottom
        Server.Handler pages = backend.server.routes.get("get_theme_theme_page");
        backend.server.route("get_theme_theme_page", request -> Server.Answer.fail(1, "busy"));
        tab.recyclerView.scrollBy(0, 100000);
        waitFor(() -> !tab.isLoading);
        backend.server.route("get_theme_theme_page", pages);
        tab.recyclerView.scrollBy(0, -1);
        tab.recyclerView.scrollBy(0, 100000);
        waitFor(() -> tab.items.size() > pageSize);
        assertEquals(expected, titles(tab.items));

        // past the last page the server has no more tiles: the tab stays as it is
        tab.recyclerView.scrollBy(0, 100000);
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, titles(tab.items));
    }

    @Test
    public void aHotelSetUpShowsTheHotelViewWithTheHotelsWelcomeWords() throws Exception {
        MainApp.hotelMode = true;
        try {
            ActiveBean room = new ActiveBean();
            room.setAccountType("hotel");
            room.setUserName("room101");
            AppHelper.loadHotelConfig(room);
            homeDataFromTheStart("get_theme_menu_settopbox_version");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

            assertTrue(home.contentFragment instanceof HomeHotelViewFragment);
            assertTrue(((HomeHotelViewFragment) home.contentFragment).binding.getRoot().isShown());
            TopViewFragmentLeftLogo bar = (TopViewFragmentLeftLogo) home.topViewFragment;
            List<String> words = new ArrayList<String>();
            JsonObject hotel = backend.server.data.array("start.json", "hotels").get(0).getAsJsonObject();
            for (JsonElement word : hotel.getAsJsonArray("welcomeWordList")) {
                words.add(word.getAsJsonObject().get("content").getAsString());
            }
            waitFor(() -> bar.binding.tvWelcomeWord.getText().length() > 0);
            assertTrue(words.contains(bar.binding.tvWelcomeWord.getText().toString()));

            // the menu key shows all apps
            while (shadowOf(app).getNextStartedActivity() != null) {
            }
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            assertEquals(InstalledAppListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            MainApp.hotelMode = false;
            MainApp.instance.hotelConfig = null;
        }
    }
}
