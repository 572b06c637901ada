package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.model.persistent.LiveTypeInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start's data loads (home page, live data) and its activation check, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppHelperStartTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    @Test
    public void homePageOfTheTvMenuHasTheServersTabs() {
        HomeResult result = AppHelper.fetchApiResult(StringUtils.buildUrl(new StringBuilder(), "get_theme_menu_settopbox_version"));

        assertEquals(0, result.code);
        assertNotNull(result.homePageInfo);
        assertEquals(4, result.homePageInfo.getItemList().size());
    }

    @Test
    public void unknownHomeCallGivesTheHttpErrorAndNoPage() {
        HomeResult result = AppHelper.fetchApiResult(StringUtils.buildUrl(new StringBuilder(), "no_such_menu"));

        assertEquals(-2404, result.code);
        assertNull(result.homePageInfo);
    }

    /** 0 is the ready state; the server's four live types and the app's favourites type are then stored. */
    @Test
    public void liveDataIsLoadedAndStored() throws Exception {
        assertEquals(0, AppHelper.updateLiveData(RuntimeEnvironment.getApplication()));
        assertEquals(5, DbRecord.count(LiveTypeInfo.class));
    }

    @Test
    public void onlyAUsableActivationRecordIsValid() {
        assertFalse(AppHelper.isActiveBeanValid(null));
        ActiveBean refused = ActiveInfoLoader.loadActiveInfoDefault(RuntimeEnvironment.getApplication(),
                ServerConfig.getMobileWebUrl(), false);
        assertNotNull(refused);
        assertFalse(AppHelper.isActiveBeanValid(refused));
        assertTrue(ActiveInfoLoader.errorCode == 0);
    }
}
