package android.media.ViviTV.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInServerRule.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.TvApp;
import android.media.ViviTV.model.HotWordInfo;
import android.media.ViviTV.model.VideoDetailInfo;
import android.media.ViviTV.model.VideoInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Data;
import server.SearchApi;
import unnamed.CustomDialog;
import unnamed.StandInServerRule;

/**
 * The in-app search against the stand-in server: keys of the TV screen's keyboard find the
 * videos whose initials begin with them, a hot word searches its initials, a result opens its
 * details; words that match nothing show the no-result text. The portrait screen keeps each
 * search in its history, clears it after asking, and asks before opening a video the user may
 * not watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television", application = TvApp.class)
public class SearchTest {

    @Rule
    public StandInServerRule backend = new StandInServerRule();

    private static List<String> titles(List<VideoInfo> videos) {
        List<String> titles = new ArrayList<>();
        for (VideoInfo video : videos) {
            titles.add(video.title);
        }
        return titles;
    }

    /** The names of the server's videos whose initials begin with the letters. */
    private List<String> namesWithInitials(String letters) throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement element : backend.server.data.array("videos.json", "videos")) {
            JsonObject video = element.getAsJsonObject();
            if (SearchApi.initials(backend.server.data, video).startsWith(letters)) {
                names.add(video.get("name").getAsString());
            }
        }
        return names;
    }

    private static void pressKey(SearchActivity search, String key) {
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < search.keyboard.getCount(); i++) {
            keys.add((String) search.keyboard.getItemAtPosition(i));
        }
        int position = keys.indexOf(key);
        search.keyboard.performItemClick(null, position, position);
    }

    private static <T extends Activity> T startedFrom(Activity home, Class<T> type) {
        SearchActivity.start(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void keysFindTheVideosOfTheirInitialsAHotWordSearchesItsInitialsAndAResultOpensItsDetails() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity search = startedFrom(home, SearchActivity.class);

        // the server's hot words, the best-scored videos first
        waitFor(() -> search.hotWordList.getCount() > 0);
        JsonElement words = SearchApi.hotWords(backend.server.data).data;
        assertEquals(words.getAsJsonArray().size(), search.hotWordList.getCount());
        HotWordInfo first = (HotWordInfo) search.hotWordList.getItemAtPosition(0);
        assertEquals(words.getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString(), first.getName());

        pressKey(search, "X");
        waitFor(() -> search.currentPage == 1);
        assertEquals(namesWithInitials("X"), titles(search.resultAdapter.videos));
        assertTrue(search.resultAdapter.videos.size() > 1);
        pressKey(search, "J");
        waitFor(() -> search.currentPage == 1);
        assertEquals("XJ", search.inputView.getText().toString());
        assertEquals(namesWithInitials("XJ"), titles(search.resultAdapter.videos));

        search.hotWordList.performItemClick(null, 0, 0);
        waitFor(() -> search.currentPage == 1);
        assertEquals(first.getSpellingFirstChar(), search.inputView.getText().toString());
        assertEquals(first.getName(), search.resultAdapter.videos.get(0).title);

        search.resultAdapter.getView(0, null, search.resultGrid).performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent details = shadowOf(search).getNextStartedActivity();
        VideoDetailInfo info = (VideoDetailInfo) details.getBundleExtra("VODEXTRA").getSerializable("media");
        assertEquals(first.getName(), info.getTitle());
    }

    @Test
    public void wordsThatMatchNothingShowTheNoResultTextAndClearingThemClearsIt() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        pressKey(search, "Q");
        waitFor(() -> search.emptyText.getVisibility() == View.VISIBLE);
        assertTrue(search.resultAdapter.videos.isEmpty());

        ArrayList<View> delete = new ArrayList<>();
        search.getWindow().getDecorView().findViewsWithText(delete, search.getString(R.string.search_key_delete), View.FIND_VIEWS_WITH_TEXT);
        delete.get(0).performClick();
        assertEquals("", search.inputView.getText().toString());
        assertEquals(View.GONE, search.emptyText.getVisibility());
    }

    private static List<String> history(SearchActivityPortrait search) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < search.binding.flowLayout.getChildCount(); i++) {
            words.add(((TextView) search.binding.flowLayout.getChildAt(i)).getText().toString());
        }
        return words;
    }

    private static void searchFor(SearchActivityPortrait search, String words) throws InterruptedException {
        search.binding.editText.setText(words);
        search.binding.button.performClick();
        waitFor(() -> search.currentPage == 1 || search.emptyText.getVisibility() == View.VISIBLE);
    }

    private static void clearHistory(SearchActivityPortrait search) {
        search.binding.imageButton.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePortraitScreenKeepsEachSearchInItsHistoryAndClearsItAfterAsking() throws Exception {
        MainApp.screenStyle = 4;
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            SearchActivityPortrait search = startedFrom(home, SearchActivityPortrait.class);
            assertEquals(View.GONE, search.binding.relativeLayout.getVisibility());

            searchFor(search, "远山");
            searchFor(search, "海港");
            searchFor(search, "远山");
            assertEquals(List.of("远山", "海港"), history(search));
            assertEquals(View.VISIBLE, search.binding.relativeLayout.getVisibility());
            // a history word searches again
            search.binding.flowLayout.getChildAt(1).performClick();
            waitFor(() -> search.currentPage == 1);
            assertEquals("海港", search.binding.editText.getText().toString());
            assertEquals(List.of("海港", "远山"), history(search));

            // a video the user may not watch asks first; a free one opens its details
            Data data = backend.server.data;
            assertEquals("1", Data.find(data.array("videos.json", "videos"), "name", "海港夜色").get("vip").getAsString());
            search.resultAdapter.getView(0, null, search.resultGrid).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
            assertNull(shadowOf(search).getNextStartedActivity());
            searchFor(search, "远山");
            search.resultAdapter.getView(0, null, search.resultGrid).performClick();
            waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);

            clearHistory(search);
            assertEquals(search.getString(R.string.clear_history_succeed), ShadowToast.getTextOfLatestToast());
            assertEquals(List.of(), history(search));
            assertEquals(View.GONE, search.binding.relativeLayout.getVisibility());
            // nothing left to clear
            clearHistory(search);
            assertEquals(search.getString(R.string.clear_history_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(search.isFinishing());
        } finally {
            MainApp.screenStyle = 0;
        }
    }
}
