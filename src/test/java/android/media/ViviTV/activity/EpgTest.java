package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInServerRule.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.widget.ListView;
import android.widget.RadioButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ActionRouter;
import unnamed.AppHelper;
import unnamed.LiveDataHelper;
import unnamed.RouterHolder;
import unnamed.StandInServerRule;

/**
 * Catch-up TV against the stand-in server: the route opens the channels that have
 * recordings; a channel shows its days, a day its programmes, and a past programme plays through
 * its catch-up URL. A VIP channel's recording offers membership instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", application = TvApp.class)
public class EpgTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    @Before
    public void liveDataStored() {
        // the launcher stores the live data at the start
        assertEquals(0, AppHelper.updateLiveData(RuntimeEnvironment.getApplication()));
    }

    private static EPGSingleChannelActivity openDays(int vid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPGSingleChannelActivity.class)
                .putExtra(EPGSingleChannelActivity.EXTRA_VID, vid);
        EPGSingleChannelActivity days = Robolectric.buildActivity(EPGSingleChannelActivity.class, intent).setup().get();
        waitFor(() -> days.binding.viewPager.getAdapter() != null);
        return days;
    }

    @Test
    public void theGuideListsAChannelsDaysAndAPastProgrammePlaysThroughItsCatchupUrl() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionRouter router = new RouterHolder(home).routerFor("ott://liveReturnSee?from=home");
        router.setData(new HomeItemInfo());
        router.handleUrl("ott://liveReturnSee?from=home");
        Intent guide = shadowOf(home).getNextStartedActivity();
        EPGMainActivity channels = Robolectric.buildActivity(EPGMainActivity.class, guide).setup().get();
        // the groups that hold catch-up channels: National, Satellite
        assertEquals(2, channels.columns.getChildCount());
        ListView national = (ListView) ((android.view.ViewGroup) channels.columns.getChildAt(0)).getChildAt(1);
        assertEquals(2, national.getAdapter().getCount());
        national.performItemClick(null, 0, 0);

        EPGSingleChannelActivity days = Robolectric.buildActivity(EPGSingleChannelActivity.class,
                shadowOf(channels).getNextStartedActivity()).setup().get();
        waitFor(() -> days.binding.viewPager.getAdapter() != null);
        // the server keeps seven days; today's tab is picked
        assertEquals(7, days.binding.radioGroup.getChildCount());
        waitFor(() -> ((RadioButton) days.binding.radioGroup.getChildAt(6)).isChecked());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        List<EpgItemInfo> programmes = days.epgMap.get(day);
        assertEquals(24, programmes.size());
        EpgItemInfo eight = programmes.get(8);
        assertEquals("8:00-09:00", eight.getProgramNameForLang(0));

        days.onEpgClick(eight);
        waitFor(() -> shadowOf(days).peekNextStartedActivity() != null);
        Intent play = shadowOf(days).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        VideoDetailInfo media = (VideoDetailInfo) play.getBundleExtra("VODEXTRA").getSerializable("media");
        String url = media.getPlaylist().get(0).sets.get(0).playUrls.get(0).getPlayurl();
        assertEquals(backend.server.baseUrl() + "live/zonghe/" + day.replace("-", "") + "08.m3u8", url);
    }

    @Test
    public void aVipChannelsRecordingOffersMembershipInsteadOfPlaying() throws Exception {
        int vip = LiveDataHelper.getInstance(RuntimeEnvironment.getApplication()).findChannelByNum(7).getvId();
        EPGSingleChannelActivity days = openDays(vip);
        days.onEpgClick(days.epgMap.values().iterator().next().get(0));
        waitFor(() -> days.getSupportFragmentManager().findFragmentByTag("PurchaseVipDlgPlayback") != null);
        assertNull(shadowOf(days).getNextStartedActivity());
    }
}
