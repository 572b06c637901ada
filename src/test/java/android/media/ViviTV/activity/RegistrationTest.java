package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.AreaInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfigStore;
import unnamed.RegisterTask;
import unnamed.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent register(AreaInfo area) throws Exception {
        UserRegisterActivity screen = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        RegisterTask task = new RegisterTask(screen, area);
        task.executeOnExecutor(MainApp.executor);
        Intent next = null;
        long end = System.currentTimeMillis() + 10000;
        while (next == null && ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** The server keeps the new user and answers its id; the app stores it and goes home. */
    @Test
    public void registrationGetsANewUserIdAndGoesHome() throws Exception {
        Intent next = register(new AreaInfo("North", "0"));

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", ConfigStore.getPreference(app, "userId"));
    }

    @Test
    public void refusedRegistrationShowsTheServersMessage() throws Exception {
        Intent next = register(new AreaInfo("Nowhere", "99"));

        assertNull(next);
        assertEquals("Unknown area.", ShadowToast.getTextOfLatestToast());
    }

    /** A verify code sent: the button counts the 60 seconds down, then can be pressed again. */
    @Test
    public void verifyCodeButtonCountsDownThenComesBack() throws Exception {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String idle = screen.binding.button.getText().toString();
        screen.binding.fourthEditText.setText("13800000000");
        screen.binding.button.performClick();
        long end = System.currentTimeMillis() + 10000;
        while (idle.equals(screen.binding.button.getText().toString()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertFalse(screen.binding.button.isClickable());
        assertTrue(screen.binding.button.getText().toString().matches(".*\\b(59|60)\\b.*"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(screen.binding.button.isClickable());
        assertEquals(screen.getString(2131820894), screen.binding.button.getText().toString());
    }
}
