package android.media.ViviTV.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.Pre_launcher;
import android.media.ViviTV.service.ExtraService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The receiver the manifest declares for the boot broadcast gets it. */
    private void boot() throws Exception {
        Intent intent = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(BootCompletedReceiver.class.getName(), receivers.get(0).activityInfo.name);
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(app, intent);
        ShadowLooper.idleMainLooper();
    }

    /** The declared boot receiver starts the extra service and, with auto boot on, the launcher. */
    @Test
    public void bootStartsTheExtraServiceAndTheLauncherWhenAutoBootIsOn() throws Exception {
        MainApp.putBoolean("auto_boot", true);
        boot();

        assertEquals(ExtraService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(Pre_launcher.class.getName(), launcher.getComponent().getClassName());
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void withoutAutoBootOnlyTheServiceStarts() throws Exception {
        MainApp.putBoolean("auto_boot", false);
        boot();

        assertEquals(ExtraService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
