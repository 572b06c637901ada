package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.activity.EbookGalleryActivity;
import android.media.ViviTV.activity.FavVideoActivity;
import android.media.ViviTV.activity.InstalledAppListActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.activity.SubjectAlbumActivity;
import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.persistent.AppEntryInfo;
import android.media.ViviTV.player.LivePlayer;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The router of home tiles: ott:// paths open their screens, any other path is used as an
 * intent action, and a paid app's tile asks for the hotel's password before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class UrlRouteHandlerTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Activity home = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent route(String url) {
        ActionRouter router = new RouterHolder(home).routerFor(url);
        router.setData(new HomeItemInfo());
        router.handleUrl(url);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void pathsOpenTheirScreens() {
        String[][] cases = {
                {"ott://fav", FavVideoActivity.class.getName()},
                {"ott://zhuiju", FavVideoActivity.class.getName()},
                {"ott://playhistory", FavVideoActivity.class.getName()},
                {"ott://setting", SettingFragmentActivity.class.getName()},
                {"ott://live?tid=2&cid=1001", LivePlayer.class.getName()},
                {"ott://labelArr?title=x&labelarrid=7", SubjectAlbumActivity.class.getName()},
                {"ott://Android_RecommendAppList", InstalledAppListActivity.class.getName()},
                {"ott://book", EbookGalleryActivity.class.getName()},
        };
        for (String[] c : cases) {
            assertEquals(c[0], c[1], route(c[0]).getComponent().getClassName());
        }
        assertEquals(3, route("ott://playhistory").getIntExtra("favType", 0));
        Intent live = route("ott://live?tid=2&cid=1001");
        assertEquals("2", live.getStringExtra("tid"));
        assertEquals(1001, live.getIntExtra("vid", 0));
    }

    @Test
    public void anUnknownPathIsUsedAsAnIntentAction() {
        String action = "com.example.tv.OPEN_GUIDE";
        ComponentName guide = new ComponentName("com.example.tv", "com.example.tv.Guide");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(guide);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(guide, filter);

        assertEquals(action, route("ott://" + action).getAction());
        assertFalse(new UrlRouteHandler(home).handleUrl("ott://com.example.tv.NOTHING_HANDLES_THIS"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static void installApp(Activity home, String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private static void entry(String entryId, String packageName) {
        AppEntryInfo entry = new AppEntryInfo();
        entry.setEntryId(entryId);
        entry.setPackageName(packageName);
        AppEntryHelper.appEntries.put(entryId, entry);
    }

    private CustomDialog typeIntoPasswordDialog(String password) {
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getText(R.string.custom_dialog_jump_buy), dialog.builder.title);
        dialog.getInputView().setText(password);
        dialog.getPositiveButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aPaidAppStartsOnlyWithTheHotelsPassword() {
        ActiveBean room = new ActiveBean();
        room.setAccountType("hotel");
        room.setUserName("room101");
        AppHelper.loadHotelConfig(room);
        installApp(home, "com.example.free");
        installApp(home, "com.example.paid");
        entry("e1", "com.example.free");
        entry("e2", "com.example.paid");
        MainApp.paidAppPackages.add("com.example.paid");
        try {
            assertEquals("com.example.free", route("ott://customAppEntry?entryId=e1").getComponent().getPackageName());

            assertNull(route("ott://customAppEntry?entryId=e2"));
            typeIntoPasswordDialog("1234");
            assertNull(shadowOf(home).getNextStartedActivity());
            assertEquals(home.getString(2131821020), ShadowToast.getTextOfLatestToast());

            assertNull(route("ott://customAppEntry?entryId=e2"));
            typeIntoPasswordDialog(MainApp.instance.hotelConfig.getHotelConfigPwd());
            assertEquals("com.example.paid", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        } finally {
            MainApp.paidAppPackages.clear();
            AppEntryHelper.appEntries.clear();
            MainApp.instance.hotelConfig = null;
        }
    }
}
