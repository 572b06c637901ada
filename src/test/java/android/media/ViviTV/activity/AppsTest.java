package android.media.ViviTV.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInServerRule.waitFor;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.ViviTV.R;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.fragmens.AppItemFragment;
import android.media.ViviTV.home.HomeContentFragment;
import android.media.ViviTV.model.AppBean;
import android.media.ViviTV.model.AppItemInfo;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.viewholders.ViewHolderLikeApp;
import android.media.dialog.CommonDialog;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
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

import unnamed.ActionRouter;
import unnamed.AppEntryHelper;
import unnamed.AppHelper;
import unnamed.AppInstallHelper;
import unnamed.AppUtils;
import unnamed.GlobalDataStore;
import unnamed.RouterHolder;
import unnamed.StandInServerRule;
import unnamed.StringUtils;

/**
 * The apps against the stand-in server: the installed apps with the server's recommended ones, an
 * installed app started or picked for a custom app tile, the list following installs and removals,
 * a recommended app's details, screenshots, download and installer, the recommended-app screen, and
 * the home's apps tab asking to uninstall an app.
 * The test plays Android's download service: it fetches what was enqueued and says it is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class AppsTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private JsonArray serverApps;

    @Before
    public void setUp() throws Exception {
        AppInstallHelper.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        serverApps = backend.server.data.array("apps.json", "apps");
    }

    private void install(String packageName, String label, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private void packageBroadcast(String action, String packageName) {
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<? extends AppBean> apps) {
        List<String> names = new ArrayList<>();
        for (AppBean bean : apps) {
            names.add(bean.getName());
        }
        return names;
    }

    private List<String> serverNames() {
        List<String> names = new ArrayList<>();
        serverApps.forEach(a -> names.add(a.getAsJsonObject().get("name").getAsString()));
        return names;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown confirm dialog's confirm button, pressed; returns the dialog's message. */
    private static String confirm(FragmentActivity activity) {
        CommonDialog dialog = (CommonDialog) activity.getSupportFragmentManager().findFragmentByTag("Dlg_Download_App_Confirm");
        assertTrue(dialog.getDialog().isShowing());
        withText(dialog.getDialog().getWindow().getDecorView(), dialog.confirmText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.message;
    }

    /** The download enqueued for the package. */
    private DownloadManager.Request download(String packageName) {
        Long id = AppInstallHelper.getInstance(app).downloads.get(packageName);
        return id == null ? null : shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
    }

    /** Android's download service: the package's download fetched to its destination. */
    private File finishDownload(String packageName) throws Exception {
        long id = AppInstallHelper.getInstance(app).downloads.get(packageName);
        DownloadManager.Request request = download(packageName);
        File file = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream();
             OutputStream out = Files.newOutputStream(file.toPath())) {
            in.transferTo(out);
        }
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    @Test
    public void theInstalledAppsAreListedUnderTheServersRecommendedOnesAndAPickedOneStarts() throws Exception {
        install("com.example.clock", "Clock", 1);
        install("com.example.radio", "Radio", 1);
        ActivityController<InstalledAppListActivity> controller = Robolectric.buildActivity(InstalledAppListActivity.class).setup();
        InstalledAppListActivity list = controller.get();
        waitFor(() -> list.radioGroup != null && !list.focusPending);
        assertEquals(serverNames(), names(list.recommendApps));
        assertEquals(serverNames().get(0), ((TextView) list.radioGroup.getChildAt(0)).getText().toString());
        assertTrue(list.radioGroup.getChildAt(0).isFocused());
        GridView grid = list.viewHolder.appLayout.gridView;
        List<String> installed = names(list.apps);
        assertTrue(installed.contains("Clock") && installed.contains("Radio"));
        assertEquals(installed.size(), grid.getAdapter().getCount());

        int radio = installed.indexOf("Radio");
        grid.performItemClick(grid.getChildAt(radio), radio, radio);
        assertEquals(new ComponentName("com.example.radio", "com.example.radio.Main"), shadowOf(app).getNextStartedActivity().getComponent());
        // a recommended app opens its details
        list.radioGroup.getChildAt(1).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(serverApps.get(1).getAsJsonObject().get("id").getAsString(), details.getStringExtra("appId"));
        controller.destroy();
    }

    /** Right on the last app of a row moves to the next row's first, also on a grid scrolled down. */
    @Test
    public void rightOnARowsLastAppMovesToTheNextRowOnAScrolledGrid() throws Exception {
        for (int i = 0; i < 60; i++) {
            install("com.example.app" + i, "App " + i, 1);
        }
        InstalledAppListActivity list = Robolectric.buildActivity(InstalledAppListActivity.class).setup().get();
        waitFor(() -> list.radioGroup != null && !list.focusPending);
        GridView grid = list.viewHolder.appLayout.gridView;
        grid.setSelection(47);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(grid.getFirstVisiblePosition() > 0 && grid.requestFocus());
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(48, grid.getSelectedItemPosition());
    }

    @Test
    public void theListFollowsAppsBeingInstalledAndRemoved() throws Exception {
        ActivityController<InstalledAppListActivity> controller = Robolectric.buildActivity(InstalledAppListActivity.class).setup();
        InstalledAppListActivity list = controller.get();
        waitFor(() -> !list.focusPending);
        assertTrue(!names(list.apps).contains("Chess Club"));

        install("com.example.chess", "Chess Club", 5);
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.chess");
        assertTrue(names(list.apps).contains("Chess Club"));
        assertEquals(list.apps.size(), list.viewHolder.appLayout.gridView.getAdapter().getCount());

        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(new ComponentName("com.example.chess", "com.example.chess.Main"));
        shadowOf(app.getPackageManager()).removePackage("com.example.chess");
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.chess");
        assertTrue(!names(list.apps).contains("Chess Club"));
        assertEquals(list.apps.size(), list.viewHolder.appLayout.gridView.getAdapter().getCount());
        controller.destroy();
    }

    @Test
    public void anAppPickedForATileGoesBackToTheTileAndTheScreenCloses() throws Exception {
        install("com.example.radio", "Radio", 1);
        HomeItemInfo item = new HomeItemInfo();
        item.setOperation("ott://customAppEntry?entryId=e1");
        ViewHolderLikeApp tile = new ViewHolderLikeApp(LayoutInflater.from(app).inflate(R.layout.layout_home_item_like_app, null));
        tile.bindData(item);
        assertEquals(app.getString(R.string.add_item_name), tile.nameView.getText().toString());

        Intent intent = new Intent(app, InstalledAppListActivity.class).putExtra(InstalledAppListActivity.EXTRA_RESULT_ACTION,
                AppEntryHelper.buildResultAction("e1"));
        InstalledAppListActivity list = Robolectric.buildActivity(InstalledAppListActivity.class, intent).setup().get();
        waitFor(() -> !list.focusPending);
        // no recommended apps while picking: the installed apps' grid has the focus
        assertNull(list.radioGroup);
        assertTrue(list.viewHolder.appLayout.gridView.isFocused());
        assertEquals(0, list.viewHolder.appLayout.gridView.getSelectedItemPosition());

        int radio = names(list.apps).indexOf("Radio");
        GridView grid = list.viewHolder.appLayout.gridView;
        grid.performItemClick(grid.getChildAt(radio), radio, radio);
        assertEquals("com.example.radio", shadowOf(list).getResultIntent().getStringExtra("pkgName"));
        assertTrue(list.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        try {
            waitFor(() -> "Radio".equals(tile.nameView.getText().toString()));
            assertEquals("com.example.radio", AppEntryHelper.getAppEntry("e1").getPackageName());
        } finally {
            AppEntryHelper.appEntries.clear();
        }
    }

    @Test
    public void aRecommendedAppsDetailsShowItsScreenshotsAndItsDownloadOpensTheInstaller() throws Exception {
        JsonObject weather = serverApps.get(0).getAsJsonObject();
        Intent intent = new Intent(app, AppDetailsActivity.class).putExtra("appId", weather.get("id").getAsString());
        AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        waitFor(() -> details.actionButton.getVisibility() == View.VISIBLE);
        assertEquals(weather.get("name").getAsString(), details.nameView.getText().toString());
        assertEquals(weather.getAsJsonArray("pics").size(), details.screenshotPager.getAdapter().getCount());
        assertEquals(details.getString(R.string.app_install), details.actionButton.getText().toString());

        details.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm(details).endsWith(weather.get("name").getAsString()));
        File apk = finishDownload(weather.get("package").getAsString());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/" + weather.get("apk").getAsString()).toPath()),
                Files.readAllBytes(apk.toPath()));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().getPath().endsWith(apk.getName()));
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // once installed at the server's version, the button opens it
        install(weather.get("package").getAsString(), weather.get("name").getAsString(), weather.get("versionCode").getAsInt());
        details.updateAction();
        details.actionButton.performClick();
        assertEquals(weather.get("package").getAsString(), shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theRecommendAppTileOpensTheRecommendedAppsAndAPickedOneIsDownloadedOnceConfirmed() throws Exception {
        install("com.example.radio", "Radio", 1);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActionRouter router = new RouterHolder(home).routerFor("ott://recommend_app");
        assertTrue(router.handleUrl("ott://recommend_app"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("recommend_app", started.getAction());
        assertEquals(RecommendAppActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        RecommendAppActivity screen = Robolectric.buildActivity(RecommendAppActivity.class, started).setup().get();
        waitFor(() -> screen.recommendAdapter.getItemCount() > 0 && screen.viewHolder.recyclerView.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(serverNames(), names(screen.recommendAdapter.items));
        assertTrue(names(screen.installedAdapter.items).contains("Radio"));
        assertTrue(screen.viewHolder.recyclerView.getChildAt(0).isFocused());
        assertNull(screen.recommendAdapter.loadListener);

        JsonObject karaoke = serverApps.get(1).getAsJsonObject();
        screen.viewHolder.recyclerView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm(screen).endsWith(karaoke.get("name").getAsString()));
        DownloadManager.Request request = download(karaoke.get("package").getAsString());
        assertNotNull(request);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/files/" + karaoke.get("apk").getAsString()));
        assertTrue(AppInstallHelper.getInstance(screen).isDownloading(screen.appInfo));

        // an installed app starts
        int radio = names(screen.installedAdapter.items).indexOf("Radio");
        screen.viewHolder.secondRecyclerView.scrollToPosition(radio);
        shadowOf(Looper.getMainLooper()).idle();
        screen.viewHolder.secondRecyclerView.findViewHolderForAdapterPosition(radio).itemView.performClick();
        assertEquals("com.example.radio", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theHomesAppsTabAsksToUninstallAnAppAndDropsItsTileOnceRemoved() throws Exception {
        GlobalDataStore.instance = null;
        RouterHolder.instance = null;
        AppUtils.installedApps.clear();
        install("com.example.radio", "Radio", 1);
        GlobalDataStore.getInstance().put("homePageData", AppHelper.fetchApiResult(
                StringUtils.buildUrl(new StringBuilder(), "get_theme_menu_settopbox_version")).homePageInfo);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeContentFragment content = (HomeContentFragment) home.contentFragment;
        int last = content.fragments.size() - 1;
        content.contentPager.setCurrentItem(last);
        shadowOf(Looper.getMainLooper()).idle();
        AppItemFragment tab = (AppItemFragment) content.fragments.get(last);
        List<AppBean> tiles = new ArrayList<>();
        tab.items.forEach(item -> tiles.add(((AppItemInfo) item).getAppBean()));
        int radio = names(tiles).indexOf("Radio");

        tab.recyclerView.scrollToPosition(radio);
        shadowOf(Looper.getMainLooper()).idle();
        tab.recyclerView.findViewHolderForAdapterPosition(radio).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.radio", uninstall.getDataString());

        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(new ComponentName("com.example.radio", "com.example.radio.Main"));
        shadowOf(app.getPackageManager()).removePackage("com.example.radio");
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.radio");
        assertEquals(tiles.size() - 1, tab.items.size());
        for (Object item : tab.items) {
            assertTrue(!"com.example.radio".equals(((AppItemInfo) item).getAppBean().getPackageName()));
        }
    }
}
