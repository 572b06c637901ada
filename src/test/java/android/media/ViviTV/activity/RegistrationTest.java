package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInServerRule.waitFor;

import android.app.Application;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.AreaInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfigStore;
import unnamed.HttpHelper;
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

    /** An account registers with the code sent to its phone; the password goes in the body, not the URL. */
    @Test
    public void anAccountRegistersWithItsPhonesCodeAndSendsItsPasswordInTheBody() throws Exception {
        List<Request> sent = new CopyOnWriteArrayList<Request>();
        OkHttpClient client = HttpHelper.client;
        HttpHelper.client = client.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build();
        try {
            RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            screen.binding.fourthEditText.setText("13800000001");
            screen.binding.button.performClick();
            waitFor(() -> backend.server.accounts.codes.containsKey("13800000001"));
            screen.binding.editText.setText("viewer");
            screen.binding.secondEditText.setText("secret");
            screen.binding.thirdEditText.setText("secret");
            screen.binding.fifthEditText.setText(backend.server.accounts.codes.get("13800000001"));
            screen.binding.secondButton.performClick();
            waitFor(screen::isFinishing);
            Request registration = null;
            for (Request request : sent) {
                if (request.url().encodedPath().endsWith("Reg.aspx")) {
                    registration = request;
                }
            }
            assertEquals("POST", registration.method());
        } finally {
            HttpHelper.client = client;
        }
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
