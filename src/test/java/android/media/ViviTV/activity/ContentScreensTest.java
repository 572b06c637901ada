package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInServerRule.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.fragmens.CustomizedDetailsInfoFragment;
import android.media.ViviTV.fragmens.CustomizedDisplayItemFragment;
import android.media.ViviTV.fragmens.EbookGalleryFragment;
import android.media.ViviTV.fragmens.FMCheckedBroadcastFragment;
import android.media.ViviTV.fragmens.ShoppingFragment;
import android.media.ViviTV.fragmens.UserInfoFragment;
import android.media.ViviTV.home.HomeContentFragment;
import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.view.NumLockPanel;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import server.Server;

import unnamed.ActionRouter;
import unnamed.AppHelper;
import unnamed.DownloadManagerWrapper;
import unnamed.GlobalDataStore;
import unnamed.RouterHolder;
import unnamed.StandInServerRule;

/**
 * The content screens against the stand-in server, each opened from where the app starts it
 * (mostly a home tile's ott:// path).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class ContentScreensTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** A home tile's path, routed as the home routes it; the screen it starts. */
    private Intent route(String url, HomeItemInfo item) throws InterruptedException {
        ActionRouter router = new RouterHolder(home).routerFor(url);
        router.setData(item);
        assertTrue(router.handleUrl(url));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void press(KeyEvent.Callback target, int keyCode) {
        target.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /**
     * The categories and a category's books come from the server; a book is downloaded from
     * the server once the user confirms, then opens in the reader, whose pages turn.
     */
    @Test
    public void aBookIsDownloadedAndReadPageByPage() throws Exception {
        EbookGalleryActivity gallery = open(EbookGalleryActivity.class, route("ott://book", new HomeItemInfo()));
        List<JsonElement> types = backend.server.data.array("content.json", "ebookTypes").asList();
        waitFor(() -> gallery.binding.radioGroup.getChildCount() == types.size() + 1);
        EbookGalleryFragment all = gallery.fragments.get(0);
        waitFor(() -> all.recyclerView != null && all.recyclerView.getChildCount() == 2);
        JsonObject book = backend.server.data.array("content.json", "ebooks").get(0).getAsJsonObject();
        assertEquals(book.get("title").getAsString(), all.ebookItems.get(0).getTitle());

        all.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(all.dialog.getDialog().isShowing());
        all.dialog.listener.onConfirm();
        waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        Intent reading = shadowOf(gallery).getNextStartedActivity();
        assertEquals(HwTxtPlayActivity.class.getName(), reading.getComponent().getClassName());
        File file = new File(reading.getStringExtra("FilePath"));
        assertEquals(new String(Files.readAllBytes(new File(backend.server.data.dir, "files/" + book.get("file").getAsString()).toPath()),
                StandardCharsets.UTF_8), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        HwTxtPlayActivity reader = open(HwTxtPlayActivity.class, reading);
        String first = reader.textView.getText().toString();
        press(reader, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, reader.page);
        assertTrue(!first.equals(reader.textView.getText().toString()));
    }

    /** A further page of books that fails to load (the server gone) keeps the books listed. */
    @Test
    public void aFailedPageOfBooksKeepsTheBooksListed() throws Exception {
        EbookGalleryActivity gallery = open(EbookGalleryActivity.class, route("ott://book", new HomeItemInfo()));
        waitFor(() -> !gallery.fragments.isEmpty());
        EbookGalleryFragment all = gallery.fragments.get(0);
        waitFor(() -> all.recyclerView != null && all.recyclerView.getChildCount() == 2);
        backend.server.stop();
        all.scrollListener.onScrollStateChanged(all.recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> gallery.getString(R.string.ebook_list_no_more).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, all.ebookItems.size());
    }

    /** The ad picture of the tile's url comes from the server and shows; back leaves. */
    @Test
    public void theImageAdShowsTheServersPictureAndBackLeaves() throws Exception {
        String url = backend.server.baseUrl() + "files/ad.png";
        ImageAdActivity ad = open(ImageAdActivity.class, route("ott://imgAd?url=" + URLEncoder.encode(url, "utf-8"), new HomeItemInfo()));
        waitFor(() -> ad.binding.imageView.getDrawable() instanceof BitmapDrawable);
        assertEquals(160, ((BitmapDrawable) ad.binding.imageView.getDrawable()).getBitmap().getWidth());
        ad.onBackPressed();
        assertTrue(ad.isFinishing());
    }

    /** A slideshow tile pages its pictures from the server; the indicator follows. */
    @Test
    public void theSlideshowPagesItsPicturesAndTheIndicatorFollows() throws Exception {
        HomeItemInfo tile = new HomeItemInfo();
        tile.setImageList(Arrays.asList(backend.server.baseUrl() + "files/slide1.png", backend.server.baseUrl() + "files/slide2.png"));
        ImageViewPagerActivity slides = open(ImageViewPagerActivity.class, route("ott://slideshow", tile));
        assertEquals(2, slides.binding.vpMain.getAdapter().getCount());
        press(slides, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, slides.binding.vpMain.getCurrentItem());
        assertEquals(1, (int) ReflectionHelpers.getField(slides.binding.pageIndicator, "selection"));
        press(slides, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, slides.binding.vpMain.getCurrentItem());
        waitFor(() -> ((ImageView) slides.binding.vpMain.getChildAt(1)).getDrawable() instanceof BitmapDrawable);
    }

    /**
     * The hotel's reservation time (from the server's hotel config) counts down on the seat
     * screen, which closes when it runs out; a wrong code on the number lock shakes and clears
     * it, the hotel password closes the screen.
     */
    @Test
    public void aSeatReservationCountsDownAndTheHotelPasswordUnlocksIt() throws Exception {
        ActiveBean room = new ActiveBean();
        room.setAccountType("hotel");
        room.setUserName("room101");
        AppHelper.loadHotelConfig(room);
        try {
            int minutes = MainApp.instance.hotelConfig.getReservationDuration();
            Intent intent = route("ott://liuwei", new HomeItemInfo());
            SeatReservationActivity seat = open(SeatReservationActivity.class, intent);
            // whole seconds left, the part of a second that passed dropped
            assertEquals(String.format("%02d:59", minutes - 1), seat.binding.textView.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(String.format("%02d:58", minutes - 1), seat.binding.textView.getText().toString());

            NumLockPanel lock = seat.binding.numLockPanel;
            for (char digit : "1234".toCharArray()) {
                press(lock, KeyEvent.KEYCODE_0 + digit - '0');
            }
            assertEquals(seat.getResources().getColor(R.color.red), lock.label.getCurrentTextColor());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(seat.getString(R.string.home_input_password), lock.label.getText().toString());
            for (char digit : MainApp.instance.hotelConfig.getHotelConfigPwd().toCharArray()) {
                press(lock, KeyEvent.KEYCODE_0 + digit - '0');
            }
            assertTrue(seat.isFinishing());

            SeatReservationActivity timedOut = open(SeatReservationActivity.class, intent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes).plusSeconds(1));
            assertTrue(timedOut.isFinishing());
        } finally {
            MainApp.instance.hotelConfig = null;
        }
    }

    /** About us in the user centre loads the server's page in the app's language. */
    @Test
    public void aboutUsLoadsTheServersPage() throws Exception {
        UserInfoFragment user = new UserInfoFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, user).commitNow();
        user.getView().findViewById(R.id.rl_about_us).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewCommActivity.class.getName(), intent.getComponent().getClassName());
        WebViewCommActivity page = open(WebViewCommActivity.class, intent);
        assertEquals(page.getString(R.string.about_us), page.getTitle().toString());
        String url = shadowOf(page.webviewBinding.webView).getLastLoadedUrl();
        // the device's language (English here) picks the page
        assertTrue(url, url.endsWith("/common/aboutus_en.html"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>About us</h1>"));
        }
    }

    /**
     * A customized page shows the server's items a page at a time, a failed page asked for
     * again; an item opens its summary, and the confirm key its full details.
     */
    @Test
    public void aCustomizedPageOpensAnItemsSummaryAndDetails() throws Exception {
        RouterHolder.instance = null;
        JsonObject pattern = backend.server.data.array("content.json", "introductions").get(0).getAsJsonObject();
        CustomizedActivity page = open(CustomizedActivity.class,
                route("ott://introduction?patternId=" + pattern.get("patternId").getAsString(), new HomeItemInfo()));
        waitFor(() -> page.getSupportFragmentManager().getFragments().size() == 1);
        CustomizedDisplayItemFragment items = (CustomizedDisplayItemFragment) page.getSupportFragmentManager().getFragments().get(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pattern.get("Name").getAsString(), items.binding.secondTextView.getText().toString());
        BaseSpannableRecyclerViewAdapter adapter = (BaseSpannableRecyclerViewAdapter) items.recyclerView.getAdapter();
        assertEquals(pattern.get("pageSize").getAsInt(), adapter.getItemCount());
        // a page that fails is asked for again at the next load
        Server.Handler pages = backend.server.routes.get("introduction");
        backend.server.route("introduction", request -> Server.Answer.fail(1, "busy"));
        items.bindAdapter(adapter);
        waitFor(() -> !items.loading);
        backend.server.route("introduction", pages);
        items.bindAdapter(adapter);
        int all = pattern.getAsJsonArray("items").size();
        waitFor(() -> adapter.getItemCount() == all);

        items.recyclerView.getChildAt(0).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        CustomizedActivity details = open(CustomizedActivity.class, shadowOf(page).getNextStartedActivity());
        JsonObject detail = pattern.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("Detail");
        assertEquals(detail.get("content").getAsString(), details.summaryFragment.binding.textView.getText().toString());
        press(details, KeyEvent.KEYCODE_DPAD_CENTER);
        shadowOf(Looper.getMainLooper()).idle();
        CustomizedDetailsInfoFragment info = (CustomizedDetailsInfoFragment) details.getSupportFragmentManager().getFragments().get(0);
        assertEquals(detail.get("name").getAsString(), info.binding.tvDetailsName.getText().toString());
        assertEquals(detail.get("label").getAsString(), info.binding.tvLabel.getText().toString());
    }

    /**
     * The page of the phone home's tab that shows the given type (the server's bottom bar), once
     * the user has moved onto the tab.
     */
    private ActivityController<HomeActivity> homeScreen;

    private <T extends Fragment> T homeTab(Class<T> type) throws Exception {
        MainApp.isPhone = true;
        GlobalDataStore.instance = null;
        HomeActivityTest.homeDataFromTheStart("get_theme_menu_mobile_version");
        homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeContentFragment content = (HomeContentFragment) homeScreen.get().contentFragment;
        int tab = 0;
        while (!type.isInstance(content.fragments.get(tab))) {
            tab++;
        }
        content.tabGroup.getChildAt(tab).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(tab, content.contentPager.getCurrentItem());
        return type.cast(content.fragments.get(tab));
    }

    @After
    public void onATvAgain() {
        MainApp.isPhone = false;
    }

    /**
     * The home's shop tab, without tiles of its own, loads the server's next page of
     * products; a product opens its details with its pictures, one the server does not know
     * only a message.
     */
    @Test
    public void theShopListsTheServersProductsAndOpensOnesDetails() throws Exception {
        ShoppingFragment shop = homeTab(ShoppingFragment.class);
        BaseSpannableRecyclerViewAdapter adapter = (BaseSpannableRecyclerViewAdapter) shop.recyclerView.getAdapter();
        List<JsonElement> products = backend.server.data.array("content.json", "products").asList();
        int pageSize = backend.server.data.object("content.json").get("shopPageSize").getAsInt();
        waitFor(() -> adapter.getItemCount() == products.size() - pageSize);
        JsonObject product = products.get(pageSize).getAsJsonObject();
        HomeItemInfo item = (HomeItemInfo) adapter.getItem(0);
        assertEquals(product.get("id").getAsInt(), item.getInfoId());

        assertTrue(shop.canSelectItem(item));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ShoppingItemDetailsActivity details = open(ShoppingItemDetailsActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals(product.get("name").getAsString(), details.nameText.getText().toString());
        assertEquals(product.get("price").getAsString(), details.priceText.getText().toString());
        assertEquals(product.getAsJsonArray("images").size(), details.pictures.getAdapter().getCount());

        item.setInfoId(999);
        shop.canSelectItem(item);
        waitFor(() -> home.getString(R.string.fav_shopping_no_details).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** A failed first page of products is asked for again when the home comes back. */
    @Test
    public void theShopAsksForItsProductsAgainAfterAFailedLoad() throws Exception {
        Server.Handler products = backend.server.routes.get("json/shoppingList.json");
        backend.server.route("json/shoppingList.json", request -> Server.Answer.fail(1, "busy"));
        ShoppingFragment shop = homeTab(ShoppingFragment.class);
        waitFor(() -> !shop.loading);
        assertEquals(0, shop.recyclerView.getAdapter().getItemCount());
        backend.server.route("json/shoppingList.json", products);
        homeScreen.pause().resume();
        waitFor(() -> shop.recyclerView.getAdapter().getItemCount() > 0);
    }

    /**
     * On the home's FM tab, with the stream setting pointed at this machine, a chosen
     * station plays the server's file; choosing it again stops it.
     */
    @Test
    public void aStationPlaysFromThisMachine() throws Exception {
        MainApp.preferences.edit().putString("fm_stream_url", backend.server.baseUrl() + "files/").commit();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        FMCheckedBroadcastFragment radio = homeTab(FMCheckedBroadcastFragment.class);
        assertEquals(2, radio.listView.getChildCount());

        radio.listView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(radio.mediaPlayer).getState());
        String url = backend.server.baseUrl() + "files/shuiguoyinfu.mp3";
        assertEquals(DataSource.toDataSource(url), shadowOf(radio.mediaPlayer).getDataSource());
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(new File(backend.server.data.dir, "files/shuiguoyinfu.mp3").toPath()), in.readAllBytes()));
        }
        assertTrue(((CheckBox) radio.listView.getChildAt(1).findViewById(R.id.cb_fm_checked)).isChecked());

        radio.listView.getChildAt(1).performClick();
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(radio.mediaPlayer).getState());
        assertTrue(!radio.adapter.checkedStates.get("102"));
    }

    /** Back on the FM tab after the home let its page go, the two stations are listed once. */
    @Test
    public void theStationsAreListedOnceWhenTheirTabIsShownAgain() throws Exception {
        FMCheckedBroadcastFragment radio = homeTab(FMCheckedBroadcastFragment.class);
        HomeContentFragment content = (HomeContentFragment) ((HomeActivity) radio.getActivity()).contentFragment;
        int tab = content.contentPager.getCurrentItem();
        content.tabGroup.getChildAt(0).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        content.tabGroup.getChildAt(tab).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, radio.listView.getChildCount());
    }

    /**
     * The routes' conditions: an ad without a picture, a seat reservation or hotel pictures
     * without a hotel config, a slideshow without pictures and a customized item without details
     * open nothing (the hotel pictures ask for the config again with a message).
     */
    @Test
    public void routesWithoutTheirDataOpenNothing() throws Exception {
        RouterHolder holder = new RouterHolder(home);
        for (String url : new String[]{"ott://imgAd", "ott://liuwei", "ott://slideshow", "ott://customPage?id=1", "ott://hotelSummaryPic"}) {
            ActionRouter router = holder.routerFor(url);
            router.setData(new HomeItemInfo());
            assertTrue(url, router.handleUrl(url));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.hotel_config_loading), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A category's page lists only its books; a book already on the device opens at once.
     */
    @Test
    public void aCategoryListsItsBooksAndADownloadedBookOpensAtOnce() throws Exception {
        EbookGalleryActivity gallery = open(EbookGalleryActivity.class, new Intent(home, EbookGalleryActivity.class));
        waitFor(() -> gallery.fragments.size() == 3);
        gallery.binding.viewPager.setCurrentItem(2);
        EbookGalleryFragment second = gallery.fragments.get(2);
        waitFor(() -> second.recyclerView != null && second.recyclerView.getChildCount() > 0);
        JsonObject type = backend.server.data.array("content.json", "ebookTypes").get(1).getAsJsonObject();
        for (JsonElement book : backend.server.data.array("content.json", "ebooks")) {
            boolean listed = second.ebookItems.stream().anyMatch(info -> info.getTitle().equals(book.getAsJsonObject().get("title").getAsString()));
            assertEquals(type.get("typeId").equals(book.getAsJsonObject().get("typeId")), listed);
        }
        String path = DownloadManagerWrapper.getInstance(gallery).getDownloadDir() + second.ebookItems.get(0).getMd5Tag() + ".txt";
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), "read before".getBytes(StandardCharsets.UTF_8));
        second.recyclerView.getChildAt(0).performClick();
        assertEquals(path, shadowOf(gallery).getNextStartedActivity().getStringExtra("FilePath"));
    }

    /**
     * A book downloaded from a category page opens once, though the "All" page beside it lists
     * the book too.
     */
    @Test
    public void aBookDownloadedFromACategoryPageOpensOnce() throws Exception {
        EbookGalleryActivity gallery = open(EbookGalleryActivity.class, new Intent(home, EbookGalleryActivity.class));
        waitFor(() -> gallery.fragments.size() == 3);
        // the user moves onto the first category
        gallery.binding.radioGroup.getChildAt(1).requestFocus();
        EbookGalleryFragment all = gallery.fragments.get(0);
        EbookGalleryFragment category = gallery.fragments.get(1);
        waitFor(() -> all.recyclerView != null && all.recyclerView.getChildCount() == 2
                && category.recyclerView != null && category.recyclerView.getChildCount() > 0);
        category.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        category.dialog.listener.onConfirm();
        waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HwTxtPlayActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
