package android.media.ViviTV.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.VideoInfo;
import android.media.ViviTV.model.VideoList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.SearchActivityListener;
import unnamed.SearchScrollListener;
import unnamed.ServerConfig;
import unnamed.VideoDetailsLoadTask;
import unnamed.VideoListAdapter2;

/**
 * Video search (the search button of the home): the words typed in the field are searched when
 * the keyboard's search key is pressed; the results fill a grid, page after page as its end shows,
 * and a result opens its details.
 */
public class SearchActivity extends BaseActivity {

    public static final int PAGE_SIZE = 24;

    public EditText inputView;
    public GridView resultGrid;
    public TextView emptyText;
    public VideoListAdapter2 resultAdapter;
    public String keywords = "";
    public int currentPage = 0;
    public int maxPage = 0;
    public boolean loading = false;
    /**
     * The running search; a new search makes the results of an older one be dropped.
     */
    public SearchTask searchTask;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = dp(16);

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding * 2, padding, padding * 2, padding);

        inputView = new EditText(this);
        inputView.setId(View.generateViewId());
        inputView.setSingleLine(true);
        inputView.setTextColor(Color.WHITE);
        inputView.setHint(R.string.home_search);
        inputView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(v.getText().toString().trim());
                return true;
            }
        });
        root.addView(inputView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        resultGrid = new GridView(this);
        resultGrid.setNumColumns(6);
        resultGrid.setVerticalSpacing(padding);
        resultGrid.setHorizontalSpacing(padding);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        gridParams.addRule(RelativeLayout.BELOW, inputView.getId());
        gridParams.topMargin = padding;
        root.addView(resultGrid, gridParams);

        emptyText = newText(20);
        emptyText.setText(R.string.search_no_result);
        emptyText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(emptyText, emptyParams);
        setContentView(root);

        resultAdapter = new VideoListAdapter2(this, null, true);
        resultAdapter.itemClickListener = new SearchActivityListener(this);
        resultGrid.setAdapter(resultAdapter);
        resultGrid.setOnScrollListener(new SearchScrollListener(this));
        inputView.requestFocus();
    }

    /**
     * Starts a new search for the words: the results so far are dropped and the first page is
     * asked for. Empty words search nothing.
     */
    public void search(String words) {
        if (TextUtils.isEmpty(words)) {
            return;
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
}
