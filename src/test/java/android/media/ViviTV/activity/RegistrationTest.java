package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
}
