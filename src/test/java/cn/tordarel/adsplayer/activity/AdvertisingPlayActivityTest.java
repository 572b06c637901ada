package cn.tordarel.adsplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.ViviTV.Pre_launcher;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.service.AdsHttpService;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import cn.tordarel.adsplayer.R;
import cn.tordarel.adsplayer.services.TimerService;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import server.AdsApi;
import server.Server;
import unnamed.AppHelper;
import unnamed.ConfigStrings;
import unnamed.ServerConfig;

/**
 * The signage player opened as Pre_launcher opens it in ads mode, against the stand-in server:
 * it plays the server's schedule in order, shows the no-schedule view (with the next play time
 * when no play time holds now), skips a picture that fails to download, and its back key offers
 * the exit/restart/settings dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class AdvertisingPlayActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;
    private AdvertisingPlayActivity activity;
    private final List<String> started = new ArrayList<>();

    @Before
    public void setUp() {
        AdsApi.playLogs.clear();
        // what Pre_launcher sets before it opens the player
        AppHelper.cacheManager = new ConfigStrings();
        AppHelper.cacheHelper = AdsHttpService.holder;
        AdsHttpService.holder.service = null;
    }

    @After
    public void tearDown() {
        if (activity != null) {
            activity.timer.cancel();
        }
        server.stop();
        ServerConfig.baseUrl = "";
    }

    private void startServer(File data) throws Exception {
        server = new Server(data).start(0);
        ServerConfig.setBaseUrl(server.baseUrl());
    }

    /**
     * The main loop, with the services that the player starts run as the system runs them.
     */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent != null) {
                started.add(intent.getComponent().getClassName());
            }
            if (intent != null && AdsHttpService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildIntentService(AdsHttpService.class, intent).create().get().onHandleIntent(intent);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private List<String> played() {
        List<String> names = new ArrayList<>();
        synchronized (AdsApi.playLogs) {
            for (Map<String, String> log : AdsApi.playLogs) {
                names.add(log.get("materialName"));
            }
        }
        return names;
    }

    private void open() {
        activity = Robolectric.buildActivity(AdvertisingPlayActivity.class).setup().get();
    }

    @Test
    public void playsTheServersScheduleInOrderAndAgain() throws Exception {
        startServer(new File("stubs/server/data"));
        open();
        runUntil(() -> played().size() == 1);
        // the video first, from the server's file
        assertEquals("welcome.mp4", played().get(0));
        assertEquals(server.baseUrl() + "files/ads/welcome.mp4", shadowOf(activity.videoView).getVideoPath());
        assertEquals(View.GONE, activity.advNoScheduleView.getVisibility());
        assertEquals(AdsApi.playLogs.get(0).get("scheduleName"), "Lobby all day");
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(null);
        // the pictures each for their duration, then the first material again
        runUntil(() -> played().size() == 4);
        assertEquals(List.of("welcome.mp4", "menu.png", "spa.png", "welcome.mp4"), played());
        assertTrue(started.contains(TimerService.class.getName()));
    }

    private static File dataWith(String ads, String... files) throws Exception {
        File data = Files.createTempDirectory("ads").toFile();
        new File(data, "files/ads").mkdirs();
        Files.write(new File(data, "ads.json").toPath(), ads.getBytes("UTF-8"));
        for (String file : files) {
            Files.copy(new File("stubs/server/data/files/ads", file).toPath(), new File(data, "files/ads/" + file).toPath());
        }
        return data;
    }

    private static String ads() throws Exception {
        return new String(Files.readAllBytes(new File("stubs/server/data/ads.json").toPath()), "UTF-8");
    }

    @Test
    public void outsideItsPlayTimeTheNoScheduleViewTellsTheNextTime() throws Exception {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("HH:mm:ss");
        String later = LocalTime.now().plusHours(2).format(format);
        String end = LocalTime.now().plusHours(3).format(format);
        // the lobby schedule plays two hours from now
        startServer(dataWith(ads().replace("\"00:00:00\", \"end\": \"23:59:59\"",
                "\"" + later + "\", \"end\": \"" + end + "\"")));
        open();
        runUntil(() -> activity.advNoScheduleView.nextScheduleText.getText().toString().startsWith(later));
        assertEquals(View.VISIBLE, activity.advNoScheduleView.getVisibility());
        assertTrue(played().isEmpty());
    }

    @Test
    public void anEmptyScheduleShowsTheNoScheduleView() throws Exception {
        startServer(dataWith("{\"schedules\": []}"));
        open();
        runUntil(() -> activity.logText.contains("no valide schedule"));
        assertEquals(View.VISIBLE, activity.advNoScheduleView.getVisibility());
        assertEquals("", activity.advNoScheduleView.nextScheduleText.getText().toString());
    }

    @Test
    public void aPictureThatFailsToDownloadGivesWayAtOnce() throws Exception {
        startServer(dataWith(ads(), "welcome.mp4", "spa.png"));
        open();
        runUntil(() -> played().size() == 1);
        long shown = SystemClock.uptimeMillis();
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(null);
        runUntil(() -> played().size() == 3);
        assertEquals(List.of("welcome.mp4", "menu.png", "spa.png"), played());
        // menu.png would have stayed 10 s
        assertTrue(SystemClock.uptimeMillis() - shown < 10000);
    }

    @Test
    public void backOffersTheExitDialogWhoseSettingsOpenTheSettings() throws Exception {
        startServer(new File("stubs/server/data"));
        open();
        runUntil(() -> AdsHttpService.holder.service != null);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View settings = dialog.findViewById(R.id.adv_btn_setting);
        assertNotNull(settings);
        settings.performClick();
        assertEquals(SettingFragmentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }

    /**
     * Restart starts the app's launcher and ends the process; Exit finishes every open screen
     * first. The process's end (System.exit) is caught here.
     */
    @Test
    public void theDialogsRestartStartsTheLauncherAndExitFinishesTheScreens() throws Exception {
        startServer(new File("stubs/server/data"));
        open();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        SecurityManager system = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> dialog.findViewById(R.id.adv_btn_restart).performClick());
            assertEquals(Pre_launcher.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));

            assertThrows(SecurityException.class, () -> dialog.findViewById(R.id.adv_btn_exit).performClick());
            assertTrue(activity.isFinishing());
        } finally {
            System.setSecurityManager(system);
        }
    }
}
