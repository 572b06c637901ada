package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.model.ActiveBean;
import server.AdsApi;
import unnamed.AdManager;
import unnamed.ExitConfirmDialog;
import unnamed.OnlineReporter;
import unnamed.StandInServerRule;

/**
 * The app-wide ads on a screen in front: the marquee along the bottom runs the server's subtitle
 * ad; the home's exit dialog counts the user when it closes the app; the home reports the box
 * online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class GlobalAdTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theMarqueeRunsTheServersSubtitleAd() throws Exception {
        String text = backend.server.data.object("ads.json").getAsJsonObject("global")
                .getAsJsonArray("subtitle").get(0).getAsJsonObject().get("content").getAsString();
        Robolectric.buildActivity(SettingFragmentActivity.class).setup();
        AdManager manager = AdManager.getInstance();
        runUntil(() -> manager.marqueeText.getText().toString().contains(text));
        assertEquals(View.VISIBLE, manager.marqueeText.getVisibility());
        assertTrue(manager.view.isAttachedToWindow());
    }

    @Test
    public void confirmingTheExitDialogClosesTheScreenAndCountsTheUser() throws Exception {
        AdsApi.userCounts.clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ExitConfirmDialog dialog = new ExitConfirmDialog(home);
        dialog.show();
        dialog.confirmButton.performClick();
        assertTrue(home.isFinishing());
        runUntil(() -> AdsApi.userCounts.size() == 1);
        assertEquals(android.os.Build.MODEL, AdsApi.userCounts.get(0).get("name"));
    }

    @Test
    public void theHomeReportsTheSignedInBoxOnlineAndKeepsTheServersTimeStamp() throws Exception {
        AdsApi.onlineReports.clear();
        ActiveBean bean = new ActiveBean();
        bean.setLoginSessionId("session-1");
        MainApp.activeBean = bean;
        Settings.Secure.putString(MainApp.instance.getContentResolver(), Settings.Secure.ANDROID_ID, "box-1");
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            // the home's timer sends the first report after 5 s
            runUntil(() -> AdsApi.onlineReports.size() == 1);
            assertEquals("box-1", AdsApi.onlineReports.get(0).get("DeviceID"));
            runUntil(() -> !OnlineReporter.instance.timeStamp.isEmpty());
        } finally {
            OnlineReporter.instance.timer.cancel();
            MainApp.activeBean = null;
        }
    }
}
