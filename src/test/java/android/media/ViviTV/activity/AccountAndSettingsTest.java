package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.media.ViviTV.fragmens.SettingAuthorizationFragment;

import unnamed.HttpHelper;
import unnamed.LanguageCode;
import unnamed.ServerConfig;
import unnamed.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class AccountAndSettingsTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void emptyAccountIsCaughtBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.accountInput.setText("");
        login.binding.passwordInput.setText("secret");
        login.binding.loginButton.performClick();

        assertEquals(login.getString(R.string.login_username_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(login.binding.loginButton.isEnabled());
    }

    /** The licence server refuses every login; the screen shows its message and stays. */
    @Test
    public void refusedLoginIsShownAndTheScreenStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.accountInput.setText("demo");
        login.binding.passwordInput.setText("demo");
        login.binding.loginButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Account waiting for activation.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(MainApp.currentActiveBean);
    }

    /** Activation on the settings' account page: refused, shown, and the account not saved. */
    @Test
    public void refusedActivationIsShownAndTheAccountNotSaved() throws Exception {
        MainApp.saveAccount("", "");
        SettingFragmentActivity settings = Robolectric.buildActivity(SettingFragmentActivity.class).setup().get();
        SettingAuthorizationFragment page = (SettingAuthorizationFragment) settings.pages.get(SettingFragmentActivity.PAGE_ACCOUNT);
        page.binding.edtAuthUserName.setText("demo");
        page.binding.edtAuthPassword.setText("demo");
        page.binding.btnActive.performClick();
        assertFalse(page.binding.btnActive.isEnabled());
        waitFor(() -> page.binding.btnActive.isEnabled());

        assertTrue(page.binding.btnActive.isEnabled());
        assertFalse(page.binding.tvState.getText().toString().equals(settings.getString(R.string.active_container_activeok)));
        assertEquals("", MainApp.getUserName());
        assertNull(MainApp.currentActiveBean);
    }

    @Test
    public void settingsOpensEachOfItsPages() {
        for (int page = 0; page < 5; page++) {
            Intent intent = new Intent(app, SettingFragmentActivity.class).putExtra("focusIndex", page);
            SettingFragmentActivity settings = Robolectric.buildActivity(SettingFragmentActivity.class, intent).setup().get();
            assertEquals(page, settings.binding.viewPager.getCurrentItem());
        }
    }

    @Test
    public void serverAddressIsSavedAndUsedByTheNextRequest() {
        ServerAddressSettingActivity screen = Robolectric.buildActivity(ServerAddressSettingActivity.class).setup().get();
        ServerConfig.setBaseUrl("http://127.0.0.1:9/");

        screen.applyServerAddress(backend.server.baseUrl());

        assertEquals(backend.server.baseUrl(), MainApp.preferences.getString("server_address", null));
        assertTrue(HttpHelper.get(ServerConfig.getMobileWebUrl() + "get_app_config").isSuccess());
    }

    /** A picked language is applied and saved; without an activation the next screen is settings. */
    @Test
    public void pickedLanguageIsAppliedAndSaved() {
        LanguageSelectActivity screen = Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
        ListAdapter adapter = screen.listView.getAdapter();
        String english = screen.getString(R.string.text_language_3);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, screen.listView);
            if (english.equals(String.valueOf(((android.widget.TextView) row.findViewById(R.id.nameView)).getText()))) {
                row.performClick();
                break;
            }
        }

        assertEquals(LanguageCode.EN_US, MainApp.currentLanguage);
        assertEquals(LanguageCode.EN_US, MainApp.preferences.getInt("langTag", 0));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("needToHome", false));
    }
}
