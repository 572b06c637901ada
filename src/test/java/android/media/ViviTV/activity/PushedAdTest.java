package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.ad.view.PictureVideoAdView;
import android.media.ViviTV.model.ActiveBean;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AppHelper;
import unnamed.ConfigStore2;
import unnamed.GlobalDataStore;
import unnamed.StandInServerRule;
import unnamed.StringUtils;

/**
 * Ads pushed to the account's MQTT group on the local broker (mosquitto, started by .ci/run) show
 * over the home one at a time, each for its time; a push that isn't an ad is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class PushedAdTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final String topic = "lobby-" + UUID.randomUUID();
    private MqttClient publisher;
    private HomeActivity home;
    private ActivityController<HomeActivity> homeScreen;

    @Before
    public void setUp() throws Exception {
        ActiveBean bean = new ActiveBean();
        bean.setMqttGroup(topic);
        MainApp.instance.activeInfo = bean;
        // the box's id is its MQTT client id
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "box-" + topic);
        // the system binds the app to the MQTT service of its manifest
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent()));
        publisher = new MqttClient(ConfigStore2.getString("MQTT_URL"), "publisher-" + topic, new MemoryPersistence());
        publisher.connect();
    }

    @After
    public void tearDown() throws Exception {
        publisher.disconnect();
        if (home != null) {
            home.mqttClientManager.client.disconnect();
            home.finish();
        }
    }

    private void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private String ad(int type, String content, int seconds) {
        return "{\"Type\":" + type + ",\"Priority\":1,\"Content\":\"" + content
                + "\",\"ServerTime\":\"2024-05-01 10:00:00\",\"EndTime\":\"2024-05-01 10:00:" + seconds + "\"}";
    }

    private String picture(String name) {
        return backend.server.baseUrl() + "files/ads/" + name;
    }

    /**
     * Opens the home and waits until it has joined the group on the broker.
     */
    private void openHome() throws InterruptedException {
        // the home data as the start leaves it, so the home is not rebuilt when it loads them
        GlobalDataStore.instance = null;
        GlobalDataStore.getInstance().put("homePageData", AppHelper.fetchApiResult(
                StringUtils.buildUrl(new StringBuilder(), "get_theme_menu_settopbox_version")).homePageInfo);
        homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeScreen.get();
        runUntil(() -> home.mqttClientManager.client.isConnected());
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private void push(String message) throws Exception {
        publisher.publish(topic, message.getBytes(StandardCharsets.UTF_8), 1, false);
    }

    /** A closed home leaves the broker. */
    @Test
    public void aClosedHomeLeavesTheGroup() throws Exception {
        openHome();
        MqttAndroidClient client = home.mqttClientManager.client;
        homeScreen.destroy();
        home = null;
        runUntil(() -> {
            try {
                return !client.isConnected();
            } catch (IllegalArgumentException dropped) {
                // the MQTT service no longer holds the client's connection
                return true;
            }
        });
    }

    @Test
    public void aPushedPictureShowsOverTheHomeForItsTime() throws Exception {
        openHome();
        push(ad(0, picture("menu.png"), 30));
        runUntil(() -> home.adHost.fragment != null && home.adHost.fragment.binding != null);
        PictureVideoAdView view = home.adHost.fragment.binding.pictureVideoAdView;
        assertEquals(picture("menu.png"), view.adContent);
        assertEquals(View.VISIBLE, view.pictureView.getVisibility());
        assertEquals(home.findViewById(android.R.id.content), home.adHost.fragment.getView().getParent());
        assertEquals(30, home.adHost.currentAd.getDuration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(home.adHost.currentAd);
        assertNull(home.adHost.fragment);
    }

    @Test
    public void aPushThatIsNoAdIsDroppedAndTheNextAdWaitsItsTurn() throws Exception {
        openHome();
        push(ad(0, picture("menu.png"), 30));
        runUntil(() -> home.adHost.currentAd != null);
        push("not an ad");
        push(ad(0, picture("spa.png"), 20));
        runUntil(() -> home.adHost.adQueue.size() == 1);
        assertEquals(picture("spa.png"), home.adHost.adQueue.peek().getContent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(picture("spa.png"), home.adHost.currentAd.getContent());
    }
}
