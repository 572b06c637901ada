package android.media.ViviTV;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.home.HomeContentFragment;
import android.media.ViviTV.model.HomeItemInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import android.media.ViviTV.service.AdsHttpService;

import cn.tordarel.adsplayer.activity.AdvertisingPlayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import server.Server;
import unnamed.ActionRouter;
import unnamed.AppHelper;
import unnamed.ConfigStrings;
import unnamed.RouterHolder;
import unnamed.ServerConfig;

/**
 * The start command (see README): the stand-in server on a free local port, the app's server
 * address pointed at it, and the app run from its launcher as a TV launcher starts it. Each screen
 * that comes up is printed (activity or dialog, visible texts) and drawn into target/screens/.
 * -Dstart.activity=CLASS opens that activity instead (for screens behind the licence check), with
 * -Dstart.extras=key=value,... as string extras; -Dstart.url=ott://... routes a home tile's path
 * (screens it opens); -Dstart.seconds=N runs the main loop N seconds; -Dstart.every=N draws the
 * screen again every N seconds and then ends the video playing on it; -Dstart.phone=true runs the
 * app as a phone does; -Dstart.tab=N at the end shows the home's tab N.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", application = TvApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final File screens = new File("target/screens");
    private int count;
    // the controller of the last opened screen and the instance drawn last (a screen that
    // recreates itself, like the home once its data arrives, is drawn again)
    private ActivityController<? extends Activity> current;
    // the home's controller (the home recreates itself once its data arrives)
    private ActivityController<? extends Activity> home;
    private Activity shown;

    @Test
    public void start() throws Exception {
        Server server = new Server(new File("stubs/server/data")).start(0);
        MainApp.preferences.edit().putString("server_address", server.baseUrl()).commit();
        ServerConfig.setBaseUrl(server.baseUrl());
        System.out.println("stand-in server at " + server.baseUrl());
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // the user grants what the launcher asks for
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE);
        // Robolectric's MediaPlayer decodes nothing: the stand-in server's media play 60 s each
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // -Dstart.phone=true: the app as a phone runs it (the phone home, with the server's bottom bar)
        MainApp.isPhone |= Boolean.getBoolean("start.phone");
        String name = System.getProperty("start.activity", "");
        String url = System.getProperty("start.url", "");
        Intent intent;
        if (!url.isEmpty()) {
            // a home tile's ott:// path, routed as the home routes it
            intent = new Intent(app, Activity.class);
        } else if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(app, Pre_launcher.class);
        } else {
            // the live data the launcher stores at each start
            AppHelper.updateLiveData(app);
            intent = new Intent(app, Class.forName(name));
            if (name.equals(AdvertisingPlayActivity.class.getName())) {
                // what Pre_launcher sets before it opens the signage player in ads mode
                AppHelper.cacheManager = new ConfigStrings();
                AppHelper.cacheHelper = AdsHttpService.holder;
            }
            for (String extra : System.getProperty("start.extras", "").split(",")) {
                int eq = extra.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
                }
            }
        }
        Activity first = open(intent);
        if (!url.isEmpty()) {
            ActionRouter router = new RouterHolder(first).routerFor(url);
            router.setData(new HomeItemInfo());
            router.handleUrl(url);
        }
        Dialog lastDialog = null;
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 25);
        int every = Integer.getInteger("start.every", 0);
        long nextDraw = System.currentTimeMillis() + 1000L * every;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            if (first instanceof Pre_launcher && ((Pre_launcher) first).launchReady && !first.isFinishing()) {
                System.out.println("confirm key on the launcher");
                first.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                lastDialog = dialog;
                show("dialog", dialog.getWindow().getDecorView());
            }
            if (current != null && current.get() != shown) {
                shown = current.get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                show(shown.getClass().getSimpleName(), shown.getWindow().getDecorView());
            }
            if (every > 0 && shown != null && System.currentTimeMillis() >= nextDraw) {
                nextDraw += 1000L * every;
                show(shown.getClass().getSimpleName(), shown.getWindow().getDecorView());
                endVideos(shown.getWindow().getDecorView());
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                runService(service);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.println("started: " + next);
                open(next);
            }
        }
        int tab = Integer.getInteger("start.tab", -1);
        if (home != null && tab >= 0) {
            // the user swipes the home's pages to tab N
            shown = home.get();
            ((HomeContentFragment) ((HomeActivity) shown).contentFragment).contentPager.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        if (shown != null) {
            // the last screen again, as its loads left it
            show(shown.getClass().getSimpleName(), shown.getWindow().getDecorView());
        }
        server.stop();
    }

    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup();
            if (current.get() instanceof HomeActivity) {
                home = current;
            }
            Activity activity = current.get();
            shown = activity;
            shadowOf(Looper.getMainLooper()).idle();
            show(type.getSimpleName(), activity.getWindow().getDecorView());
            return activity;
        } catch (Throwable e) {
            System.out.println("could not open " + intent + ": " + e);
            return null;
        }
    }

    /** A service the app starts runs as Android runs it (the update check of the launcher). */
    private void runService(Intent intent) {
        System.out.println("service started: " + intent);
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (Throwable e) {
            System.out.println("could not run " + intent + ": " + e);
        }
    }

    private void show(String title, View root) throws Exception {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        count++;
        System.out.println("screen " + count + ": " + title + " " + texts);
        int width = root.getWidth() > 0 ? root.getWidth() : 1280;
        int height = root.getHeight() > 0 ? root.getHeight() : 720;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, String.format("%02d-%s.png", count, title)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Robolectric plays no video: one that plays on the screen just drawn ends now. */
    private static void endVideos(View view) {
        if (view instanceof VideoView && shadowOf((VideoView) view).getCurrentVideoState() == ShadowVideoView.START) {
            ((VideoView) view).stopPlayback();
            if (shadowOf((VideoView) view).getOnCompletionListener() != null) {
                shadowOf((VideoView) view).getOnCompletionListener().onCompletion(null);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endVideos(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
