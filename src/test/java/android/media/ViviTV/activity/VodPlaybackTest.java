package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.fragmens.VideoEpisodeFragment;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.player.VodPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.ActionRouter;
import unnamed.RouterHolder;
import unnamed.StandInServerRule;

/**
 * Playback (J9) against the stand-in server: an episode picked on the details page plays from the
 * server's play URL, and the next episode follows at its completion.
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private Intent started(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens a video's details by its home path and plays the episode at index there. */
    private VodPlayFragment play(String vid, int index) throws Exception {
        String url = "ott://vod?vid=" + vid;
        ActionRouter router = new RouterHolder(home).routerFor(url);
        router.setData(new HomeItemInfo());
        assertTrue(router.handleUrl(url));
        VideoDetailsFragmentActivity details = Robolectric.buildActivity(VideoDetailsFragmentActivity.class, started(home)).setup().get();
        VideoEpisodeFragment.playEpisode(details, details.videoInfo, index);
        VideoPlayActivity pass = Robolectric.buildActivity(VideoPlayActivity.class, started(details)).setup().get();
        VodPlayer player = Robolectric.buildActivity(VodPlayer.class, started(pass)).setup().get();
        return player.playFragment;
    }

    @Test
    public void anEpisodePlaysAndTheNextFollowsAtItsCompletion() throws Exception {
        VodPlayFragment fragment = play("201", 0);
        waitFor(() -> fragment.videoView.isPlaying());
        assertEquals(backend.server.baseUrl() + "files/vod/sample.mp4", fragment.videoView.uri.toString());
        assertEquals(0, fragment.playRecord.getEpisodeIndex());
        waitFor(() -> fragment.playRecord.getEpisodeIndex() == 1 && fragment.videoView.isPlaying());
    }
}
