package cn.tordarel.updatelib.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.fragmens.SettingAboutUsFragment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import cn.tordarel.updatelib.activitys.CustomUpdateDialogActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Server;
import unnamed.ServerConfig;
import unnamed.StandInServerRule;

/**
 * Self-update from the about page's "check for updates" button: the service asks the server,
 * the dialog offers the newer version, and "update" downloads it, checks its MD5 and hands it to
 * the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final File apk = new File("stubs/server/data/files/app-2.0.0.apk");
    private SettingFragmentActivity settings;
    private UpdateService service;

    /** FileProvider keeps the roots of the first test's folders; each test has its own. */
    @Before
    public void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The about page's button pressed, and the service it starts run as Android runs it. */
    private SettingAboutUsFragment checkFromAboutPage() throws Exception {
        Intent intent = new Intent(app, SettingFragmentActivity.class).putExtra("focusIndex", SettingFragmentActivity.PAGE_ABOUT);
        settings = Robolectric.buildActivity(SettingFragmentActivity.class, intent).setup().get();
        SettingAboutUsFragment about = (SettingAboutUsFragment) settings.pages.get(SettingFragmentActivity.PAGE_ABOUT);
        about.binding.btnCheckUpdate.performClick();
        Intent start = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        return about;
    }

    private CustomUpdateDialogActivity offer() throws Exception {
        checkFromAboutPage();
        Intent[] dialog = new Intent[1];
        waitFor(() -> (dialog[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CustomUpdateDialogActivity.class.getName(), dialog[0].getComponent().getClassName());
        return Robolectric.buildActivity(CustomUpdateDialogActivity.class, dialog[0]).setup().get();
    }

    @Test
    public void newerVersionIsOfferedDownloadedVerifiedAndInstalled() throws Exception {
        CustomUpdateDialogActivity dialog = offer();
        assertEquals("Faster start; new home page.", dialog.binding.tvContent.getText().toString());

        dialog.binding.btnUpdate.performClick();
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(service.getApkFile().getName(), install[0].getData().getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(service.getApkFile().toPath()));
        // the about page closes on the dialog's "update"
        assertTrue(settings.isFinishing());
    }

    /** A broken package an earlier download left is checked, replaced by a new download and installed. */
    @Test
    public void brokenLeftoverPackageIsDownloadedAgain() throws Exception {
        CustomUpdateDialogActivity dialog = offer();
        Files.write(service.getApkFile().toPath(), "an older download".getBytes());
        dialog.binding.btnUpdate.performClick();
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(service.getApkFile().toPath()));
    }

    @Test
    public void sameVersionSaysUpToDateWithoutDialog() throws Exception {
        MainApp.versionCode = 200;
        SettingAboutUsFragment about = checkFromAboutPage();
        String latest = app.getString(cn.tordarel.updatelib.R.string.update_is_latest);
        waitFor(() -> latest.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(latest, ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.fragment_about_us_update_is_latast), about.binding.tvUpdateInfo.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The package changed on the server after the check: its MD5 no longer matches. */
    @Test
    public void packageFailingItsDigestIsDeletedAndNotInstalled() throws Exception {
        File data = folder.newFolder("data");
        Files.copy(new File("stubs/server/data/start.json").toPath(), new File(data, "start.json").toPath());
        File served = new File(folder.newFolder("data", "files"), apk.getName());
        Files.copy(apk.toPath(), served.toPath());
        Server server = new Server(data).start(0);
        ServerConfig.setBaseUrl(server.baseUrl());
        try {
            CustomUpdateDialogActivity dialog = offer();
            Files.write(served.toPath(), "not the package".getBytes());
            dialog.binding.btnUpdate.performClick();
            String damaged = app.getString(cn.tordarel.updatelib.R.string.apk_md5_check_failed);
            waitFor(() -> damaged.equals(ShadowToast.getTextOfLatestToast()));

            assertEquals(damaged, ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());
            assertFalse(service.getApkFile().exists());
            assertFalse(service.isUpdating);
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedDownloadOffersTheUpdateAgain() throws Exception {
        CustomUpdateDialogActivity dialog = offer();
        backend.server.stop();
        dialog.binding.btnUpdate.performClick();
        String failed = app.getString(cn.tordarel.updatelib.R.string.update_download_failed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, dialog.binding.llButtons.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(service.getApkFile().exists());
    }
}
