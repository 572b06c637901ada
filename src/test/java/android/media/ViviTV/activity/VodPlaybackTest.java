package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInServerRule.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.fragmens.VideoEpisodeFragment;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.SharpnessEnum;
import android.media.ViviTV.model.SpeedEnum;
import android.media.ViviTV.model.persistent.VodRecode;
import android.media.ViviTV.player.VodPlayer;
import android.media.ViviTV.viewholders.ViewHolderFavorite;
import android.media.ViviTV.viewholders.ViewHolderPlayHistory;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.LiveApi;

import unnamed.ActionRouter;
import unnamed.RouterHolder;
import unnamed.StandInServerRule;
import unnamed.VodRecordRepository;

/**
 * Playback against the stand-in server: an episode picked on the details page plays from the
 * server's play URL, and the next episode follows at its completion; played again, a video
 * resumes where it stopped. Favourites and history of the details and the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class VodPlaybackTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Activity home = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void mediaOfTenSeconds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    private Intent started(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private Intent route(String url) throws InterruptedException {
        ActionRouter router = new RouterHolder(home).routerFor(url);
        router.setData(new HomeItemInfo());
        router.handleUrl(url);
        return started(home);
    }

    /** The player that the screen from started, through VideoPlayActivity. */
    private ActivityController<VodPlayer> player(Activity from) throws InterruptedException {
        VideoPlayActivity pass = Robolectric.buildActivity(VideoPlayActivity.class, started(from)).setup().get();
        return Robolectric.buildActivity(VodPlayer.class, started(pass)).setup();
    }

    /** Opens a video's details by its home path and plays the episode at index there. */
    private ActivityController<VodPlayer> play(String vid, int index) throws Exception {
        VideoDetailsFragmentActivity details = Robolectric.buildActivity(VideoDetailsFragmentActivity.class,
                route("ott://vod?vid=" + vid)).setup().get();
        VideoEpisodeFragment.playEpisode(details, details.videoInfo, index);
        return player(details);
    }

    @Test
    public void anEpisodePlaysAndTheNextFollowsAtItsCompletion() throws Exception {
        VodPlayFragment fragment = play("201", 0).get().playFragment;
        waitFor(() -> fragment.videoView.isPlaying());
        assertEquals(backend.server.baseUrl() + "files/vod/sample.mp4", fragment.videoView.uri.toString());
        assertEquals(0, fragment.playRecord.getEpisodeIndex());
        waitFor(() -> fragment.playRecord.getEpisodeIndex() == 1 && fragment.videoView.isPlaying());
    }

    /** The confirm key on an episode of the all-in-one details starts its player once. */
    @Test
    public void theConfirmKeyOnAnEpisodeStartsOnePlayer() throws Exception {
        VideoDetailsFragmentActivityV2 details = Robolectric.buildActivity(VideoDetailsFragmentActivityV2.class,
                route("ott://vod?vid=201")).setup().get();
        RecyclerView episodes = details.introductionFragment.binding.hrvEpisode;
        waitFor(() -> episodes.getChildCount() > 1);
        View episode = episodes.getChildAt(1);
        assertTrue(episode.requestFocus());
        episode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        episode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        VodRecode record = (VodRecode) started(details).getBundleExtra("VODEXTRA").getSerializable("playinfo");
        assertEquals(1, record.getEpisodeIndex());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** Right held then released on the player seeks 15 s on. */
    @Test
    public void theRightKeySeeksForward() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        VodPlayFragment fragment = play("201", 0).get().playFragment;
        waitFor(() -> fragment.videoView.isPlaying());
        int before = fragment.videoView.getCurrentPosition();
        fragment.rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        fragment.rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        waitFor(() -> fragment.videoView.getCurrentPosition() >= before + 15000);
    }

    /** The album screen plays in its own player, and a pick in its list switches the episode. */
    @Test
    public void theAlbumPlaysInItsPlayerAndItsListSwitchesTheEpisode() throws Exception {
        VideoAlbumActivityV2 album = Robolectric.buildActivity(VideoAlbumActivityV2.class, route("ott://album?aid=201")).setup().get();
        VodPlayFragment fragment = album.playFragment;
        waitFor(() -> fragment.videoView.isPlaying());
        album.episodeList.performItemClick(null, 2, 0);
        waitFor(() -> fragment.playRecord.getEpisodeIndex() == 2 && fragment.videoView.isPlaying());
    }

    /** The controller's quality popup switches to the other quality's URL; its speed popup sets the speed. */
    @Test
    public void theQualityAndSpeedPopupsChangeThePlaying() throws Exception {
        VodPlayFragment fragment = play("201", 0).get().playFragment;
        waitFor(() -> fragment.videoView.isPlaying());
        fragment.controller.binding.btnQuality.performClick();
        ListView qualities = fragment.qualityPopup.binding.qualityList;
        assertEquals(2, qualities.getCount());
        int sd = qualities.getItemAtPosition(0) == SharpnessEnum.SD ? 0 : 1;
        qualities.performItemClick(null, sd, 0);
        waitFor(() -> fragment.videoView.uri.toString().endsWith("?sharp=SD") && fragment.videoView.isPlaying());

        fragment.controller.binding.btnSpeed.performClick();
        fragment.speedPopup.binding.speedListView.performItemClick(null, 1, 0);
        assertEquals(SpeedEnum.SPEED_ONE_POINT_FIVE, fragment.speed);
        assertEquals(1.5f, fragment.videoView.speed, 0.01f);
    }

    /** The episode's subtitles of the server are found, downloaded and parsed into timed lines. */
    @Test
    public void theEpisodesSubtitlesLoadWhileItPlays() throws Exception {
        VodPlayFragment fragment = play("101", 0).get().playFragment;
        waitFor(() -> fragment.subtitleSegments != null);
        assertEquals(2, fragment.subtitleSegments.size());
        assertEquals(500, fragment.subtitleSegments.get(0).beginTime);
        assertEquals("山里的清晨", fragment.subtitleSegments.get(0).body);
    }

    /** With ads on, the server's front ad shows with its countdown before the episode plays. */
    @Test
    public void theFrontAdShowsBeforeTheEpisode() throws Exception {
        MainApp.adEnabled = true;
        int reports = LiveApi.viewingReports.size();
        try {
            VodPlayFragment fragment = play("201", 0).get().playFragment;
            waitFor(() -> fragment.adView.getVisibility() == View.VISIBLE);
            assertNull(fragment.videoView.uri);
            assertTrue(fragment.subtitleMarquee.getText().toString().contains("欢迎观看"));
            waitFor(() -> fragment.videoView.isPlaying() && fragment.adView.getVisibility() != View.VISIBLE);
            // the play report of the statistics
            waitFor(() -> LiveApi.viewingReports.size() > reports);
        } finally {
            MainApp.adEnabled = false;
        }
    }

    /**
     * The controller's subtitle button lists the server's subtitles; a pick downloads it and opens
     * the settings, whose size applies to the subtitle line and is kept.
     */
    @Test
    public void aSubtitlePickedInTheControllerOpensItsSettings() throws Exception {
        VodPlayFragment fragment = play("101", 0).get().playFragment;
        waitFor(() -> fragment.subtitleSegments != null);
        fragment.controller.binding.btnSubtitle.performClick();
        assertTrue(fragment.srtDialog.isShowing());
        fragment.srtDialog.listView.performItemClick(null, 0, 0);
        waitFor(() -> fragment.srtSettingsPopup != null && fragment.srtSettingsPopup.isShowing());
        assertEquals(1, fragment.srtSettingsPopup.fontNameList.getCount());
        ListView sizes = fragment.srtSettingsPopup.sizeList;
        sizes.performItemClick(null, sizes.getCount() - 1, 0);
        int size = Integer.parseInt(fragment.srtSettingsPopup.fontSizes[sizes.getCount() - 1]);
        assertEquals(size, fragment.subtitleText.getTextSize(), 0.5f);
        assertEquals(size, MainApp.prefs.getInt("srt_text_size", 0));
    }

    /** A VIP film has no episode to play in full: the player prompts the purchase and plays nothing. */
    @Test
    public void aVipFilmPromptsThePurchaseAndPlaysNothing() throws Exception {
        VodPlayFragment fragment = play("102", 0).get().playFragment;
        waitFor(() -> fragment.rechargeDialog != null && fragment.rechargeDialog.popupWindow.isShowing());
        fragment.rechargeDialog.popupWindow.getContentView().findViewById(R.id.btnSmsPurchase).performClick();
        assertEquals(PackagePurchaseActivity.class.getName(), started(fragment.getActivity()).getComponent().getClassName());
        assertNull(fragment.videoView.uri);
    }

    /** The free minutes of a VIP film end in the purchase prompt, which then closes the player. */
    @Test
    public void theFreeMinutesOfAVipFilmEndInThePurchasePrompt() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        VodPlayFragment fragment = play("102", 0).get().playFragment;
        waitFor(() -> fragment.rechargeDialog != null && fragment.rechargeDialog.popupWindow.isShowing());
        fragment.rechargeDialog.popupWindow.getContentView().findViewById(R.id.btnQuit).performClick();
        waitFor(() -> fragment.videoView.isPlaying());
        long end = System.currentTimeMillis() + 30000;
        while (fragment.videoView.isPlaying() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            Thread.sleep(100);
        }
        assertTrue(fragment.videoView.getCurrentPosition() > 360000);
        waitFor(() -> fragment.rechargeDialog != null && fragment.rechargeDialog.popupWindow.isShowing());
        fragment.rechargeDialog.popupWindow.getContentView().findViewById(R.id.btnQuit).performClick();
        assertTrue(fragment.getActivity().isFinishing());
    }

    /**
     * A favourite added on the details and an episode played show in the favourites and the
     * history; a long click turns on editing, where a click removes one.
     */
    @Test
    public void aFavouriteAndAPlayedEpisodeShowInTheirListsAndAreRemoved() throws Exception {
        // the records of the tests before (the repository lives as long as the process)
        VodRecordRepository.getInstance(home).clearAll();
        VideoDetailsFragmentActivityV2 details = Robolectric.buildActivity(VideoDetailsFragmentActivityV2.class,
                route("ott://vod?vid=103")).setup().get();
        details.introductionFragment.binding.btnFavorite.performClick();
        ActivityController<VodPlayer> player = play("201", 1);
        waitFor(() -> player.get().playFragment.videoView.isPlaying());
        player.pause().stop().destroy();

        FavVideoActivity favourites = Robolectric.buildActivity(FavVideoActivity.class, route("ott://fav")).setup().get();
        assertEquals(1, favourites.adapter.getCount());
        assertEquals("北方的风", favourites.adapter.videos.get(0).getTitle());
        FavVideoActivity history = Robolectric.buildActivity(FavVideoActivity.class, route("ott://playhistory")).setup().get();
        assertEquals(1, history.records.size());
        assertEquals(201, history.records.get(0).getVodId());
        assertEquals(1, history.records.get(0).getEpisodeIndex());

        // the home's favourite and history rows show the same records
        View row = LayoutInflater.from(home).inflate(R.layout.layout_home_item_play_history, null);
        assertEquals(VodListsTest.ids(favourites.adapter.videos), VodListsTest.ids(new ViewHolderFavorite(row).new FavoriteListAdapter(home, null).fetchPage(1, 10)));
        ViewHolderPlayHistory historyRow = new ViewHolderPlayHistory(row);
        assertEquals(VodListsTest.ids(history.adapter.videos), VodListsTest.ids(historyRow.new HistoryAdapter(home, null).fetchPage(1, 10)));

        favourites.gridView.getOnItemLongClickListener().onItemLongClick(favourites.gridView, null, 0, 0);
        favourites.adapter.getView(0, null, favourites.gridView).performClick();
        assertEquals(0, favourites.adapter.getCount());
        assertEquals(View.VISIBLE, favourites.emptyText.getVisibility());
    }

    /** Played again from the details, a video resumes where its playing stopped. */
    @Test
    public void aVideoResumesFromTheSavedPosition() throws Exception {
        ActivityController<VideoDetailsFragmentActivityV2> details = Robolectric.buildActivity(
                VideoDetailsFragmentActivityV2.class, route("ott://vod?vid=103")).setup();
        details.get().introductionFragment.binding.btnPlay.performClick();
        ActivityController<VodPlayer> first = player(details.get());
        VodPlayFragment fragment = first.get().playFragment;
        waitFor(() -> fragment.videoView.getCurrentPosition() > 4000);
        first.pause().stop().destroy();
        int saved = fragment.playRecord.getPositon();

        details.pause().resume();
        details.get().introductionFragment.binding.btnPlay.performClick();
        VodPlayFragment again = player(details.get()).get().playFragment;
        waitFor(() -> again.videoView.isPlaying());
        assertTrue(again.videoView.getCurrentPosition() >= saved);
    }
}
