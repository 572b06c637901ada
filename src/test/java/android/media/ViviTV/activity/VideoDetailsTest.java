package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInServerRule.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.R;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.VideoDetailInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Data;
import unnamed.ActionRouter;
import unnamed.AppHelper;
import unnamed.IconToast;
import unnamed.RouterHolder;
import unnamed.StandInServerRule;

/**
 * A video tile's ott://vod path against the stand-in server: the video's details load and open
 * the details screen the app's settings pick (no display mode in the answer), showing the
 * server's title; the album form gives the same video; an id the server doesn't know opens
 * nothing and shows the failure toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class VideoDetailsTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Activity home = Robolectric.buildActivity(Activity.class).setup().get();

    private void route(String url) {
        ActionRouter router = new RouterHolder(home).routerFor(url);
        router.setData(new HomeItemInfo());
        assertTrue(router.handleUrl(url));
    }

    @Test
    public void aVideoTileOpensTheDetailsOfTheServersVideoAndAnUnknownOneOnlyAToast() throws Exception {
        JsonObject video = Data.find(backend.server.data.array("videos.json", "videos"), "id", "101");
        route("ott://vod?vid=101");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoDetailsFragmentActivity.class.getName(), started.getComponent().getClassName());
        VideoDetailInfo info = (VideoDetailInfo) started.getBundleExtra("VODEXTRA").getSerializable("media");
        assertEquals(video.get("name").getAsString(), info.getTitle());
        assertEquals(video.getAsJsonArray("episodes").size(), info.getEpisodeCount());
        // the album form (album paths, detailsStyle 3) gives the same video
        VideoDetailInfo album = AppHelper.getVideoDetail(101, false, home).getData();
        assertEquals(info.getTitle(), album.getTitle());
        assertEquals(info.getEpisodeCount(), album.getEpisodeCount());

        VideoDetailsFragmentActivity details = Robolectric.buildActivity(VideoDetailsFragmentActivity.class, started).setup().get();
        assertEquals(video.get("name").getAsString(), ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());

        route("ott://vod?vid=999");
        waitFor(() -> ShadowToast.getLatestToast() instanceof IconToast);
        assertEquals(String.format("%s（%d）", home.getString(R.string.details_load_failed), 1),
                ((IconToast) ShadowToast.getLatestToast()).messageView.getText().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** An album tile opens the album screen with the server's episodes. */
    @Test
    public void anAlbumTileOpensTheAlbumScreen() throws Exception {
        route("ott://album?aid=201");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoAlbumActivityV2.class.getName(), started.getComponent().getClassName());

        VideoAlbumActivityV2 album = Robolectric.buildActivity(VideoAlbumActivityV2.class, started).setup().get();
        assertEquals(Data.find(backend.server.data.array("videos.json", "videos"), "id", "201")
                .getAsJsonArray("episodes").size(), album.episodeAdapter.getCount());
    }
}
