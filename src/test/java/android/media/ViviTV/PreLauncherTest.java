package android.media.ViviTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.model.HomePageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.Locale;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

import unnamed.AppHelper;
import unnamed.CustomDialog;
import unnamed.GlobalDataStore;
import unnamed.StandInServerRule;

/**
 * The start: the launcher loads the home page and the app config, the licence server refuses
 * activation and trial, and the confirm key then opens the settings (a TV) with needToHome.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class PreLauncherTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE);
    }

    private Pre_launcher launchAndWait() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, Pre_launcher.class);
        Pre_launcher launcher = Robolectric.buildActivity(Pre_launcher.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (!launcher.initFinished && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(launcher.initFinished);
        return launcher;
    }

    private void confirm(Pre_launcher launcher) {
        launcher.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedActivationLeadsToTheSettingsWithTheServersHome() throws Exception {
        Pre_launcher launcher = launchAndWait();
        assertFalse(AppHelper.isActiveBeanValid(launcher.activeBean));
        assertTrue(launcher.launchReady);
        assertNull(shadowOf(app).getNextStartedActivity());

        confirm(launcher);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("needToHome", false));
        HomePageInfo home = (HomePageInfo) GlobalDataStore.getInstance().take("homePageData");
        assertNotNull(home);
        assertTrue(launcher.isFinishing());
    }

    /** With the server out of reach the built-in home (assets/AHomeData.json and its images) is used. */
    @Test
    public void serverOutOfReachFallsBackOnTheBuiltInHome() throws Exception {
        backend.server.stop();
        Pre_launcher launcher = launchAndWait();
        assertTrue(MainApp.localHomeData);
        assertNotNull(launcher.homePageInfo);
        assertTrue(new File(AppHelper.getAcacheImageDir()).list().length > 0);

        confirm(launcher);

        assertEquals(SettingFragmentActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** No network and no built-in data: the launcher's no-network dialog; settings, or exit, which closes it. */
    @Test
    public void noNetworkWithoutLocalDataShowsTheNetworkDialog() throws Exception {
        for (NetworkInfo network : app.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        MainApp.useLocalData = false;
        try {
            Pre_launcher launcher = launchAndWait();
            assertTrue(launcher.dialog.isShowing());
            assertEquals(launcher.getText(R.string.network_dialog_title), launcher.dialog.builder.title);
            assertEquals(launcher.getText(R.string.global_settings), launcher.dialog.builder.positiveText);
            assertFalse(launcher.launchReady);
            assertNull(shadowOf(app).getNextStartedActivity());

            launcher.dialog.binding.secondButton.performClick();
            assertFalse(launcher.dialog.isShowing());
            assertTrue(launcher.isFinishing());
        } finally {
            MainApp.useLocalData = true;
        }
    }

    /** Server out of reach, no local data: the init error dialog comes (15 s), and its retry loads. */
    /** A live start whose server lists no channel groups reports the error, not an empty player. */
    @Test
    public void aLiveStartWithoutChannelGroupsShowsTheErrorDialog() throws Exception {
        Server.Handler live = backend.server.routes.get("LiveChannel");
        backend.server.route("LiveChannel", request -> {
            Server.Answer answer = live.handle(request);
            answer.data.getAsJsonObject().getAsJsonObject("LiveData").add("TypeList", new JsonArray());
            return answer;
        });
        MainApp.liveMode = true;
        try {
            Pre_launcher launcher = launchAndWait();
            assertTrue(launcher.launchReady);
            confirm(launcher);
            CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
            assertEquals(String.format(Locale.CHINA, launcher.getString(R.string.err_49000), 0), dialog.builder.message);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            MainApp.liveMode = false;
        }
    }

    @Test
    public void serverOutOfReachShowsTheInitErrorDialogWhoseRetryLoads() throws Exception {
        int port = URI.create(backend.server.baseUrl()).getPort();
        backend.server.stop();
        MainApp.useLocalData = false;
        try {
            Pre_launcher launcher = launchAndWait();
            assertFalse(launcher.launchReady);
            long end = System.currentTimeMillis() + 20000;
            while (!(ShadowDialog.getLatestDialog() instanceof CustomDialog) && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
            assertEquals(launcher.getText(R.string.init_error), dialog.builder.message);

            backend.server = new Server(new File("stubs/server/data")).start(port);
            dialog.builder.positiveListener.onAction(dialog, null);
            end = System.currentTimeMillis() + 10000;
            while (!launcher.launchReady && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            confirm(launcher);
            assertEquals(SettingFragmentActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            MainApp.useLocalData = true;
        }
    }
}
