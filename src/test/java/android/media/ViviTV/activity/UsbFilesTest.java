package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.broadcast.UsbReceiver;
import android.media.ViviTV.fragmens.FileBrowseFragmentNormal;
import android.media.ViviTV.home.HomeTopViewFragment;
import android.media.ViviTV.model.FileItemInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppHelper;
import unnamed.CustomDialog;
import unnamed.GlobalDataStore;
import unnamed.RouterHolder;
import unnamed.StandInServerRule;
import unnamed.StringUtils;

/**
 * A USB disk mounted (a folder of the temp dir) is offered by the home's top bar, its folders
 * are browsed and an APK on it goes to the installer; an empty folder lists nothing and back climbs
 * up to the disks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class UsbFilesTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private File disk;

    @Before
    public void mountADisk() throws Exception {
        disk = temp.newFolder("usb0");
        new File(disk, "apps").mkdir();
        new File(disk, "apps/game.apk").createNewFile();
        new File(disk, "apps/notes.txt").createNewFile();
        new File(disk, "empty").mkdir();
    }

    @After
    public void unmount() {
        UsbReceiver.instance.mountedPaths.clear();
        UsbReceiver.instance.mountedPathList.clear();
    }

    private void mount() {
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(disk)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(android.media.ViviTV.R.id.tvName)).getText().toString());
        }
        names.sort(null);
        return names;
    }

    private static void click(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(android.media.ViviTV.R.id.tvName)).getText().toString())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    private UsbDeviceListActivity openDisk() {
        mount();
        UsbDeviceListActivity devices = Robolectric.buildActivity(UsbDeviceListActivity.class).setup().get();
        assertEquals(List.of("usb0"), names(devices.binding.recyclerView));
        click(devices.binding.recyclerView, "usb0");
        assertTrue(devices.fileFragment instanceof FileBrowseFragmentNormal);
        return devices;
    }

    @Test
    public void aMountedDiskIsOfferedByTheHomeAndAnApkInItsFoldersGoesToTheInstaller() {
        GlobalDataStore.instance = null;
        RouterHolder.instance = null;
        GlobalDataStore.getInstance().put("homePageData", AppHelper.fetchApiResult(
                StringUtils.buildUrl(new StringBuilder(), "get_theme_menu_settopbox_version")).homePageInfo);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeTopViewFragment bar = (HomeTopViewFragment) home.topViewFragment;

        mount();
        assertEquals(View.VISIBLE, bar.binding.ivUsbDevices.getVisibility());
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getPositiveButton().performClick();
        assertEquals(UsbDeviceListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        bar.binding.ivUsbDevices.performClick();
        assertEquals(UsbDeviceListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        UsbDeviceListActivity devices = openDisk();
        RecyclerView files = devices.fileFragment.binding.recyclerView;
        assertEquals(List.of("apps", "empty"), names(files));
        click(files, "apps");
        assertEquals(List.of("game.apk", "notes.txt"), names(files));
        click(files, "notes.txt");
        assertNull(shadowOf(app).getNextStartedActivity());
        click(files, "game.apk");
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
        assertTrue(installer.getData().getPath().endsWith("/usb0/apps/game.apk"));
    }

    @Test
    public void anEmptyFolderListsNothingAndBackClimbsUpToTheDisks() {
        UsbDeviceListActivity devices = openDisk();
        RecyclerView files = devices.fileFragment.binding.recyclerView;
        click(files, "empty");
        assertEquals(0, devices.fileFragment.adapter.getItemCount());
        assertEquals("empty", ((File) devices.fileFragment.currentDirectory.getExtra()).getName());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(devices.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(devices.fileFragment.isAtRootDirectory());
        assertEquals(List.of("apps", "empty"), names(files));
        assertTrue(devices.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(devices.fileFragment);
        assertEquals(View.GONE, devices.fileFrame.getVisibility());
        assertTrue(!devices.isFinishing());
    }
}
