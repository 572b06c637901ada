package android.media.ViviTV.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInServerRule.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.ViviTV.R;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.fragmens.ChannelListFragment;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.media.dialog.CommonDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import server.LiveApi;
import server.Server;
import unnamed.ActionRouter;
import unnamed.AppHelper;
import unnamed.DecodeConfigManager;
import unnamed.IconToast;
import unnamed.RouterHolder;
import unnamed.StandInServerRule;

/**
 * Live TV against the stand-in server: the live route opens the player on the first free
 * channel, which the keys and the channel list switch; then the rules it rests on (locked group,
 * VIP channel, decode rule and source fallback, time shift, live ads and reports, the portrait
 * player's list). Streams play on Robolectric's MediaPlayer, which prepares any source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", application = TvApp.class)
public class LivePlayerTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    @Before
    public void streamsPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 100));
        // the decode config names this run's server
        DecodeConfigManager.instance = null;
    }

    /**
     * Until the channel plays the stream of the path given.
     */
    private static void waitForChannel(LivePlayer player, int vid, String stream) throws InterruptedException {
        waitFor(() -> player.hasCurrentChannel() && player.channels.get(player.channelIndex).getvId() == vid
                && player.videoView != null && player.videoView.isPlaying() && stream.equals(stream(player)));
    }

    private static String stream(LivePlayer player) {
        return player.videoView.uri == null ? null : player.videoView.uri.getPath();
    }

    private static void press(LivePlayer player, int key) {
        player.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        player.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    private static int indexOf(ListView list, String tid) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (tid.equals(((LiveTypeInfo) list.getAdapter().getItem(i)).gettId())) {
                return i;
            }
        }
        return -1;
    }

    private static LivePlayer openPlayer() throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActionRouter router = new RouterHolder(home).routerFor("ott://live?tid=&cid=");
        router.setData(new HomeItemInfo());
        router.handleUrl("ott://live?tid=&cid=");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LivePlayer.class.getName(), intent.getComponent().getClassName());
        LivePlayer player = Robolectric.buildActivity(LivePlayer.class, intent).setup().get();
        waitForChannel(player, 1001, "/live/zonghe/index.m3u8");
        return player;
    }

    @Test
    public void theLiveRouteOpensTheFirstFreeChannelWhichKeysAndTheChannelListSwitch() throws Exception {
        LivePlayer player = openPlayer();
        assertEquals(player.channels.get(player.channelIndex).getName(), player.controlPanel.channelNameView.getText().toString());
        waitFor(() -> player.controlPanel.currentProgramView.getText().length() > 0);

        press(player, KeyEvent.KEYCODE_DPAD_UP);
        waitForChannel(player, 1002, "/live/xinwen/index.m3u8");
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        waitForChannel(player, 1001, "/live/zonghe/index.m3u8");
        // the programme key goes back to the channel numbered before the last switch
        press(player, 186);
        waitForChannel(player, 1002, "/live/xinwen/index.m3u8");

        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> player.channelListPopup.isShowing());
        ListView types = player.channelListPopup.typeList;
        // the server's four groups and the favourites
        assertEquals(5, types.getAdapter().getCount());
        int satellite = indexOf(types, "(2)");
        types.performItemClick(null, satellite, satellite);
        ListView channels = player.channelListPopup.channelList;
        waitFor(() -> channels.getAdapter().getCount() == 3);
        assertEquals(1003, ((LiveChannelInfo) channels.getAdapter().getItem(0)).getvId());
        channels.performItemClick(null, 0, 0);
        waitForChannel(player, 1003, "/live/dongfang/index.m3u8");
    }

    @Test
    public void aLockedGroupOpensOnlyWithItsPassword() throws Exception {
        LivePlayer player = openPlayer();
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> player.channelListPopup.isShowing());
        ListView types = player.channelListPopup.typeList;
        int locked = indexOf(types, "(4)");

        types.performItemClick(null, locked, locked);
        waitFor(() -> player.channelListPopup.passwordDialog.isShowing());
        player.channelListPopup.passwordDialog.getInputView().setText("1234");
        player.channelListPopup.passwordDialog.getPositiveButton().performClick();
        waitFor(() -> !player.channelListPopup.passwordDialog.isShowing());
        assertTrue(ShadowToast.getLatestToast() instanceof IconToast);
        assertFalse("(4)".equals(player.channelListPopup.getCurrentTypeId()));

        types.performItemClick(null, locked, locked);
        waitFor(() -> player.channelListPopup.passwordDialog.isShowing());
        player.channelListPopup.passwordDialog.getInputView().setText("8888");
        player.channelListPopup.passwordDialog.getPositiveButton().performClick();
        ListView channels = player.channelListPopup.channelList;
        waitFor(() -> channels.getAdapter().getCount() == 1);
        // the unlocked group's channel plays without asking again
        channels.performItemClick(null, 0, 0);
        waitForChannel(player, 1006, "/live/dianying/index.m3u8");
    }

    @Test
    public void aVipChannelOffersMembershipInsteadOfPlayingAndDecliningGoesBack() throws Exception {
        LivePlayer player = openPlayer();
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> player.channelListPopup.isShowing());
        ListView types = player.channelListPopup.typeList;
        int satellite = indexOf(types, "(2)");
        types.performItemClick(null, satellite, satellite);
        ListView channels = player.channelListPopup.channelList;
        waitFor(() -> channels.getAdapter().getCount() == 3);
        assertEquals(1007, ((LiveChannelInfo) channels.getAdapter().getItem(2)).getvId());
        channels.performItemClick(null, 2, 2);
        waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("PurchaseVipDlg") != null);
        assertEquals("/live/zonghe/index.m3u8", stream(player));

        CommonDialog prompt = (CommonDialog) player.getSupportFragmentManager().findFragmentByTag("PurchaseVipDlg");
        prompt.listener.onCancel();
        waitForChannel(player, 1001, "/live/zonghe/index.m3u8");
    }

    @Test
    public void aSourceWhoseRuleAsksForSoftwareDecodingFallsBackToTheNextSource() throws Exception {
        LivePlayer player = openPlayer();
        player.showChannelInfoDialog(unnamed.LiveDataHelper.getInstance(player).findChannelByNum(4));
        waitForChannel(player, 1004, "/live/jiangnan/index.m3u8");
        // the server's rule sends soft.m3u8 to the software decoder, whose licence the stand-in
        // refuses; the player moves on to the next source, decoded in hardware
        assertTrue(player.videoView.hardDecode);
        assertTrue(ShadowLog.getLogsForTag("DolitVideoView").stream()
                .anyMatch(log -> log.msg.startsWith("no software decoder") && log.msg.endsWith("/live/jiangnan/soft.m3u8")));
        assertEquals(1, player.channels.get(player.channelIndex).getLastSource());
    }

    @Test
    public void aStreamStuckBufferingMovesOnToTheNextSource() throws Exception {
        LivePlayer player = openPlayer();
        // the stream stops and buffers for ten seconds
        player.videoView.mediaPlayer.pause();
        shadowOf(player.videoView.mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitForChannel(player, 1001, "/live/zonghe/backup.m3u8");
    }

    @Test
    public void holdingLeftReplaysTheChannelFromTheTimeshiftServer() throws Exception {
        LivePlayer player = openPlayer();
        player.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        for (int repeat = 1; repeat <= 8; repeat++) {
            player.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, repeat));
        }
        player.onKeyUp(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        // eight repeats of 15 s: two minutes back
        waitFor(() -> player.replayMode);
        assertEquals(120000L, player.replayOffset);
        long start = System.currentTimeMillis() / 1000L - 120;
        assertTrue(Math.abs(player.replayBaseTime - start) < 5);
        assertEquals("/live/zonghe/shift-" + player.replayBaseTime + ".m3u8", stream(player));
    }

    @Test
    public void theChannelsAdsShowAndTheViewingIsReported() throws Exception {
        int reports = LiveApi.viewingReports.size();
        LivePlayer player = openPlayer();
        waitFor(() -> player.adInfo != null && player.marqueeTitle.getText().toString().contains("Welcome to live TV"));
        assertEquals(0, player.adBanner.getVisibility());
        waitFor(() -> LiveApi.viewingReports.size() > reports);
        Map<String, String> report = LiveApi.viewingReports.get(reports);
        assertEquals("l-1001", report.get("p"));
        assertNotNull(report.get("k"));
    }

    @Test
    public void thePortraitPlayerListsTheGroupsAndChannelsBesideTheVideo() throws Exception {
        // the launcher stores the live data before it opens a player
        assertEquals(0, AppHelper.updateLiveData(RuntimeEnvironment.getApplication()));
        LivePlayerVertical player = Robolectric.buildActivity(LivePlayerVertical.class).setup().get();
        waitForChannel(player, 1001, "/live/zonghe/index.m3u8");
        ChannelListFragment list = player.channelListFragment;
        waitFor(() -> list.channelListView.getAdapter() != null && list.channelListView.getAdapter().getCount() == 3);
        assertEquals(5, list.typeListView.getAdapter().getCount());
        list.channelListView.performItemClick(null, 1, 1);
        waitForChannel(player, 1002, "/live/xinwen/index.m3u8");
    }

    /** Held upright, the portrait player's fullscreen button turns the video to landscape. */
    @Test
    public void thePortraitPlayersButtonTurnsTheVideoFullscreen() throws Exception {
        RuntimeEnvironment.setQualifiers("+port");
        assertEquals(0, AppHelper.updateLiveData(RuntimeEnvironment.getApplication()));
        LivePlayerVertical player = Robolectric.buildActivity(LivePlayerVertical.class).setup().get();
        waitForChannel(player, 1001, "/live/zonghe/index.m3u8");
        player.findViewById(R.id.play_mode_button).performClick();
        assertTrue(player.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
    }

    /** A placeholder ("-") or a name without its start time still gives the channel's now and next. */
    @Test
    public void aProgrammeWithoutItsTimeStillGivesTheChannelsNowAndNext() throws Exception {
        backend.server.route("gettvepg.aspx", request -> Server.Answer.ok(new JsonPrimitive(
                "<epg><dqjm name=\"-\"/><xgjm name=\"News\"/></epg>")));
        Bundle epg = AppHelper.getEpgBundle(RuntimeEnvironment.getApplication(), "cctv1");
        assertEquals("-", epg.getString("dqjm"));
        assertEquals("News", epg.getString("xgjm"));
    }
}
