package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.model.TrialInfoObtained;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActiveInfoLoaderTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    /** The licence server answers the device's record, but never one that lets the app be used. */
    @Test
    public void deviceRecordIsNeverAnActivation() {
        ActiveBean bean = ActiveInfoLoader.loadActiveInfoDefault(RuntimeEnvironment.getApplication(),
                ServerConfig.getMobileWebUrl(), false);

        assertNotNull(bean);
        assertEquals(0, ActiveInfoLoader.errorCode);
        assertFalse(bean.allowUseApp());
    }

    @Test
    public void wrongAccountIsRefusedWithTheServersCode() {
        ActiveBean bean = ActiveInfoLoader.loadActiveInfo(RuntimeEnvironment.getApplication(),
                ServerConfig.getWebUrl(), "demo", "wrong");

        assertNull(bean);
        assertEquals(1, ActiveInfoLoader.errorCode);
    }

    /** Without the server the last record stands in only when the caller asks for the cache. */
    @Test
    public void unreachableServerFallsBackToTheCachedRecordOnlyOnRequest() {
        ActiveBean cached = ActiveInfoLoader.loadActiveInfoDefault(RuntimeEnvironment.getApplication(),
                ServerConfig.getMobileWebUrl(), false);
        backend.server.stop();

        assertNull(ActiveInfoLoader.loadActiveInfoDefault(RuntimeEnvironment.getApplication(),
                ServerConfig.getMobileWebUrl(), false));
        assertEquals(cached, ActiveInfoLoader.loadActiveInfoDefault(RuntimeEnvironment.getApplication(),
                ServerConfig.getMobileWebUrl(), true));
    }

    @Test
    public void trialAccountsAreRefused() {
        TrialInfoObtained trial = ActiveInfoLoader.fetchTrialInfo(RuntimeEnvironment.getApplication());

        assertFalse(trial.succeed());
        assertNull(trial.getUserName());
    }
}
