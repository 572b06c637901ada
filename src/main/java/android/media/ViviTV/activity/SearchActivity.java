package android.media.ViviTV.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.HotWordInfo;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.VideoList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppHelper;
import unnamed.HttpHelper;
import unnamed.HttpResult;
import unnamed.SearchActivityListener;
import unnamed.SearchHotWordClickListener;
import unnamed.SearchScrollListener;
import unnamed.ServerConfig;
import unnamed.VideoDetailsLoadTask;
import unnamed.VideoListAdapter2;

/**
 * Video search (the search button of the home). On the TV screen the words are typed on the
 * screen's keyboard (letters, as the videos' initials, or digits) and searched as they are typed;
 * the server's hot words stand under the keyboard and a hot word searches its initials. The
 * results fill a grid, page after page as its end shows, and a result opens its details. The
 * portrait screen (SearchActivityPortrait) searches the same way from its own layout.
 */
public class SearchActivity extends BaseActivity {

    public static final int PAGE_SIZE = 24;
    public static final String[] KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".split("");

    public EditText inputView;
    /**
     * The screen's keyboard (the keys' texts) on the TV screen; null on the portrait screen.
     */
    public GridView keyboard;
    public GridView resultGrid;
    public TextView emptyText;
    /**
     * The hot words (HotWordInfo) of the TV screen; null on the portrait screen.
     */
    public GridView hotWordList;
    public VideoListAdapter2 resultAdapter;
    public String keywords = "";
    public int currentPage = 0;
    public int maxPage = 0;
    public boolean loading = false;
    /**
     * The running search; a new search makes the results of an older one be dropped.
     */
    public SearchTask searchTask;

    /**
     * The search screen of the home's layout: the portrait one for the portrait screen style (4).
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainApp.screenStyle == 4 ? SearchActivityPortrait.class : SearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultAdapter = new VideoListAdapter2(this, null, true);
        setContentView(createContentView());
        resultGrid.setAdapter(resultAdapter);
        resultGrid.setOnScrollListener(new SearchScrollListener(this));
        if (hotWordList != null) {
            new HotWordTask().executeOnExecutor(MainApp.executor);
        }
    }

    /**
     * The TV screen: the input, the keyboard and the hot words on the left, the results on the
     * right.
     */
    public View createContentView() {
        int padding = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding * 2, padding, padding * 2, padding);

        LinearLayout left = new LinearLayout(this);
        left.setOrientation(LinearLayout.VERTICAL);
        root.addView(left, new LinearLayout.LayoutParams(dp(300), ViewGroup.LayoutParams.MATCH_PARENT));

        inputView = new EditText(this);
        inputView.setSingleLine(true);
        inputView.setTextColor(Color.WHITE);
        inputView.setHintTextColor(0x99ffffff);
        inputView.setBackgroundColor(0x33ffffff);
        inputView.setPadding(dp(8), dp(8), dp(8), dp(8));
        inputView.setHint(R.string.home_search);
        inputView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    search(v.getText().toString().trim());
                }
                return true;
            }
        });
        left.addView(inputView);

        keyboard = new GridView(this);
        keyboard.setNumColumns(6);
        keyboard.setVerticalSpacing(dp(4));
        keyboard.setHorizontalSpacing(dp(4));
        keyboard.setPadding(0, dp(8), 0, dp(4));
        keyboard.setAdapter(new ArrayAdapter<>(this, R.layout.search_word_item, KEYS));
        keyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onKeyClicked((String) parent.getItemAtPosition(position));
            }
        });
        left.addView(keyboard);
        // the delete and clear keys, too wide for the keyboard's cells
        LinearLayout actionKeys = new LinearLayout(this);
        for (int text : new int[]{R.string.search_key_delete, R.string.search_key_clear}) {
            final TextView key = (TextView) getLayoutInflater().inflate(R.layout.search_word_item, actionKeys, false);
            key.setText(text);
            key.setFocusable(true);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKeyClicked(key.getText().toString());
                }
            });
            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            keyParams.setMargins(dp(2), 0, dp(2), 0);
            actionKeys.addView(key, keyParams);
        }
        left.addView(actionKeys);

        TextView hotTitle = newText(18);
        hotTitle.setText(R.string.search_hot_words);
        hotTitle.setPadding(0, padding, 0, padding / 2);
        left.addView(hotTitle);
        hotWordList = new GridView(this);
        hotWordList.setNumColumns(2);
        hotWordList.setVerticalSpacing(dp(4));
        hotWordList.setHorizontalSpacing(dp(4));
        hotWordList.setOnItemClickListener(new SearchHotWordClickListener(this));
        left.addView(hotWordList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        FrameLayout right = new FrameLayout(this);
        right.setPadding(padding * 2, 0, 0, 0);
        root.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        resultGrid = new GridView(this);
        resultGrid.setNumColumns(4);
        resultGrid.setVerticalSpacing(padding);
        resultGrid.setHorizontalSpacing(padding);
        right.addView(resultGrid);
        emptyText = newText(20);
        emptyText.setText(R.string.search_no_result);
        emptyText.setVisibility(View.GONE);
        right.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));

        resultAdapter.itemClickListener = new SearchActivityListener(this);
        keyboard.requestFocus();
        return root;
    }

    /**
     * A key of the screen's keyboard: a letter or digit is added to the words, delete takes the
     * last one off, clear empties them; the words are searched at once.
     */
    public void onKeyClicked(String key) {
        String words = inputView.getText().toString();
        if (getString(R.string.search_key_delete).equals(key)) {
            words = words.isEmpty() ? words : words.substring(0, words.length() - 1);
        } else if (getString(R.string.search_key_clear).equals(key)) {
            words = "";
        } else {
            words = words + key;
        }
        search(words);
    }

    /**
     * Starts a new search for the words, which the input then shows: the results so far are
     * dropped and the first page is asked for. Empty words only clear the results.
     */
    public void search(String words) {
        if (!words.equals(inputView.getText().toString())) {
            inputView.setText(words);
            inputView.setSelection(words.length());
        }
        keywords = words;
        currentPage = 0;
        maxPage = 0;
        resultAdapter.setVideos(new ArrayList<VideoInfo>());
        emptyText.setVisibility(View.GONE);
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        loading = false;
        loadPage(1);
    }

    public void loadPage(int page) {
        if (loading || TextUtils.isEmpty(keywords)) {
            return;
        }
        loading = true;
        searchTask = new SearchTask(keywords, page);
        searchTask.executeOnExecutor(MainApp.executor);
    }

    /**
     * The end of the results shows: the next page is asked for while there is one.
     */
    public static void loadNextPage(SearchActivity activity) {
        if (activity.currentPage > 0 && activity.currentPage < activity.maxPage) {
            activity.loadPage(activity.currentPage + 1);
        }
    }

    public static void onResultClicked(SearchActivity activity, int position) {
        if (position < 0 || position >= activity.resultAdapter.videos.size()) {
            return;
        }
        VideoInfo video = activity.resultAdapter.videos.get(position);
        new VideoDetailsLoadTask(activity, String.valueOf(video.getId()), false).execute();
    }

    public class SearchTask extends AsyncTask<Void, Void, VideoList> {
        public final String words;
        public final int page;

        public SearchTask(String words, int page) {
            this.words = words;
            this.page = page;
        }

        @Override
        public VideoList doInBackground(Void... voids) {
            return AppHelper.searchVideos(ServerConfig.getMobileWebUrl() + "search", words, page, PAGE_SIZE);
        }

        @Override
        public void onPostExecute(VideoList result) {
            loading = false;
            if (!alive || isCancelled() || !words.equals(keywords)) {
                return;
            }
            if (result != null) {
                currentPage = page;
                maxPage = result.maxpage;
                List<VideoInfo> videos = resultAdapter.videos;
                if (result.video != null) {
                    videos.addAll(result.video);
                }
                resultAdapter.notifyDataSetChanged();
            }
            emptyText.setVisibility(resultAdapter.videos.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The server's hot words (a JSON array of HotWordInfo) into the hot-word list; none when the
     * call fails.
     */
    public class HotWordTask extends AsyncTask<Void, Void, List<HotWordInfo>> {

        @Override
        public List<HotWordInfo> doInBackground(Void... voids) {
            try {
                HttpResult result = HttpHelper.getWithParams(ServerConfig.getMobileWebUrl() + "hot_words",
                        new ArrayList<Pair<String, String>>());
                if (result.isSuccess()) {
                    return Arrays.asList(new Gson().fromJson(result.getData(), HotWordInfo[].class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Collections.emptyList();
        }

        @Override
        public void onPostExecute(List<HotWordInfo> words) {
            if (alive) {
                hotWordList.setAdapter(new ArrayAdapter<>(SearchActivity.this, R.layout.search_word_item, words));
            }
        }
    }
}
