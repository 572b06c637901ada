package cn.tordarel.searchsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInServerRule.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.activity.VideoClickDispatchActivity;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.player.LivePlayer;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import cn.tordarel.searchsupport.data.FetchVideoService;
import cn.tordarel.searchsupport.ui.VideoDetailsActivity;
import unnamed.StandInServerRule;

/**
 * The system search against the stand-in server: the home fetches the server's search feed
 * into the provider, which answers the system's suggestion query (in simplified or traditional
 * characters); a picked suggestion goes through VideoDetailsActivity and VideoClickDispatchActivity
 * to the video's details or the channel's live player. A failed fetch leaves the stored feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class SystemSearchTest {

    private static final Uri SUGGEST = Uri.parse("content://cn.tordarel.ottclient/search/" + SearchManager.SUGGEST_URI_PATH_QUERY);

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the feed fetch; whether it succeeded, as its broadcast tells. */
    private boolean fetch(Intent intent) {
        int before = shadowOf(app).getBroadcastIntents().size();
        Robolectric.buildService(FetchVideoService.class, intent).create().get().onHandleIntent(intent);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(before + 1, sent.size());
        assertEquals(app.getPackageName() + ".FETCH_VIDEO_COMPLETED", sent.get(before).getAction());
        return sent.get(before).getBooleanExtra("succeed", false);
    }

    /** The words' first suggestion picked, as the system hands it on: the dispatch intent. */
    private Intent pick(String words) {
        Intent picked;
        try (Cursor cursor = app.getContentResolver().query(SUGGEST, null, " ?", new String[]{words}, null)) {
            assertTrue(cursor.moveToFirst());
            picked = new Intent(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_ACTION)));
            picked.setData(Uri.parse("content://cn.tordarel.ottclient/video/"
                    + cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID))));
        }
        // started, the intent takes the type of its data (the provider's)
        assertEquals(VideoDetailsActivity.class.getName(), app.getPackageManager().resolveActivity(
                new Intent(picked).setDataAndType(picked.getData(), picked.resolveType(app)), 0).activityInfo.name);
        Activity details = Robolectric.buildActivity(VideoDetailsActivity.class, picked).create().get();
        assertTrue(details.isFinishing());
        Intent dispatch = shadowOf(details).getNextStartedActivity();
        assertEquals(VideoClickDispatchActivity.class.getName(),
                app.getPackageManager().resolveActivity(dispatch, 0).activityInfo.name);
        return dispatch;
    }

    @Test
    public void theHomeFetchesTheFeedAndAPickedSuggestionOpensTheVideosDetails() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent feed;
        do {
            feed = shadowOf(app).getNextStartedService();
        } while (!FetchVideoService.class.getName().equals(feed.getComponent().getClassName()));
        assertTrue(fetch(feed));

        // 遠山 is 远山 in traditional characters
        Intent dispatch = pick("遠山");
        assertEquals("101", dispatch.getStringExtra("id"));
        assertEquals(0, dispatch.getIntExtra("isLive", -1));
        VideoClickDispatchActivity opening = Robolectric.buildActivity(VideoClickDispatchActivity.class, dispatch).setup().get();
        waitFor(() -> shadowOf(opening).peekNextStartedActivity() != null);
        VideoDetailInfo info = (VideoDetailInfo) shadowOf(opening).getNextStartedActivity()
                .getBundleExtra("VODEXTRA").getSerializable("media");
        assertEquals("远山的灯", info.getTitle());
    }

    @Test
    public void aPickedChannelOpensTheLivePlayerAndAFailedFetchKeepsTheFeed() throws Exception {
        Intent feed = new Intent(app, FetchVideoService.class).putExtra("url", backend.server.baseUrl() + "feed/videos.zip");
        assertTrue(fetch(feed));
        // the provider stands under another package than the one it expects: it says so and works
        assertTrue(ShadowLog.getLogsForTag("debug").stream().anyMatch(log -> log.msg.equals("Provider authority configuration is wrong")));

        assertFalse(fetch(feed.putExtra("url", backend.server.baseUrl() + "feed/none.zip")));
        Intent dispatch = pick("综合");
        assertEquals("1001", dispatch.getStringExtra("id"));
        assertEquals(1, dispatch.getIntExtra("isLive", -1));
        VideoClickDispatchActivity opening = Robolectric.buildActivity(VideoClickDispatchActivity.class, dispatch).setup().get();
        Intent live = shadowOf(opening).getNextStartedActivity();
        assertEquals(LivePlayer.class.getName(), live.getComponent().getClassName());
        assertEquals(1001, live.getIntExtra("vid", 0));
        // the dispatch screen goes once the player is up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(opening.isFinishing());
    }
}
