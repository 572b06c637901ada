package android.media.ViviTV.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.tordarel.updatelib.services.UpdateService;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LiveApi;
import unnamed.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class TaskServiceTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private void run(Intent intent) {
        Robolectric.buildIntentService(TaskService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void updateLiveReloadsTheLiveDataAndSaysSo() {
        run(new Intent(app, TaskService.class).putExtra("imsg", "updatelive"));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("android.media.ViviTV.v1.liveupdate_ACION", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void updateLiveFailureCarriesItsCode() {
        backend.server.stop();
        run(new Intent(app, TaskService.class).putExtra("imsg", "updatelive"));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent failure = sent.get(sent.size() - 1);
        assertEquals("android.media.ViviTV.v1.LIVE_DATA_UPDATE_FAILED", failure.getAction());
        assertTrue(failure.getIntExtra("LiveUpdateErrorCode", 0) != 0);
    }

    @Test
    public void playLogReachesTheServer() {
        run(new Intent(app, TaskService.class).putExtra("imsg", "reportLivePlayLog").putExtra("channelid", 7));

        assertTrue(LiveApi.playLog.contains("7"));
    }

    @Test
    public void updateCheckStartsTheUpdateService() {
        run(new Intent(app, TaskService.class).putExtra("imsg", "updateapk"));

        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
