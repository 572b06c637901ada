package android.media.ViviTV.activity;

import android.graphics.Color;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.ActivitySearchPortraitBinding;
import android.media.ViviTV.model.persistent.SearchHistoryInfo;
import android.media.view.FlowLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import unnamed.BaseConfig;
import unnamed.ClearHistoryCallback;
import unnamed.SearchResultClickListener;

/**
 * The search screen of the portrait layout: the words are typed in the field and searched with
 * the search button (or the keyboard's search key); each search is kept in the search history,
 * whose words (the latest first) stand under the field, search again when clicked, and are
 * cleared with the button beside them after a question. Results page and open as on the TV
 * screen; a result the user may not watch asks to open the settings first.
 */
public class SearchActivityPortrait extends SearchActivity {

    /**
     * How many history words are shown.
     */
    public static final int HISTORY_SIZE = 10;

    public ActivitySearchPortraitBinding binding;

    @Override
    public View createContentView() {
        int padding = dp(12);
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding, padding, padding, padding);

        // the search bar
        RelativeLayout searchBar = new RelativeLayout(this);
        searchBar.setId(View.generateViewId());
        Button button = new Button(this);
        button.setId(View.generateViewId());
        button.setText(R.string.home_search);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        searchBar.addView(button, buttonParams);
        EditText editText = new EditText(this);
        editText.setSingleLine(true);
        editText.setTextColor(Color.WHITE);
        editText.setHintTextColor(0x99ffffff);
        editText.setBackgroundColor(0x33ffffff);
        editText.setPadding(dp(8), dp(8), dp(8), dp(8));
        editText.setHint(R.string.home_search);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.addRule(RelativeLayout.LEFT_OF, button.getId());
        searchBar.addView(editText, editParams);
        root.addView(searchBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(this);
        divider.setId(View.generateViewId());
        divider.setBackgroundColor(0x33ffffff);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1));
        dividerParams.addRule(RelativeLayout.BELOW, searchBar.getId());
        root.addView(divider, dividerParams);

        // the history header: its title and the clear button
        RelativeLayout historyHeader = new RelativeLayout(this);
        historyHeader.setId(View.generateViewId());
        TextView historyTitle = newText(16);
        historyTitle.setText(R.string.search_history);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        historyHeader.addView(historyTitle, titleParams);
        ImageButton clearButton = new ImageButton(this);
        clearButton.setImageResource(android.R.drawable.ic_menu_delete);
        clearButton.setContentDescription(getString(R.string.search_key_clear));
        RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        clearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        historyHeader.addView(clearButton, clearParams);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.addRule(RelativeLayout.BELOW, divider.getId());
        root.addView(historyHeader, headerParams);

        FlowLayout flowLayout = new FlowLayout(this);
        flowLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams flowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        flowParams.addRule(RelativeLayout.BELOW, historyHeader.getId());
        root.addView(flowLayout, flowParams);

        // the results
        RelativeLayout results = new RelativeLayout(this);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setVerticalSpacing(padding);
        gridView.setHorizontalSpacing(padding);
        results.addView(gridView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView noResult = newText(18);
        noResult.setText(R.string.search_no_result);
        noResult.setVisibility(View.GONE);
        RelativeLayout.LayoutParams noResultParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        noResultParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        results.addView(noResult, noResultParams);
        RelativeLayout.LayoutParams resultsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        resultsParams.addRule(RelativeLayout.BELOW, flowLayout.getId());
        resultsParams.topMargin = padding;
        root.addView(results, resultsParams);

        binding = new ActivitySearchPortraitBinding(root, button, editText, flowLayout, gridView, clearButton,
                searchBar, historyHeader, results, historyTitle, noResult, divider);
        inputView = editText;
        resultGrid = gridView;
        emptyText = noResult;

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    search(v.getText().toString().trim());
                }
                return true;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(binding.editText.getText().toString().trim());
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(SearchActivityPortrait.this)
                        .content(R.string.clear_history_confirm)
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .onAny(new ClearHistoryCallback(SearchActivityPortrait.this))
                        .show();
            }
        });
        resultAdapter.itemClickListener = new SearchResultClickListener(this);
        reloadHistory();
        return root;
    }

    /**
     * A search of words is kept in the history: the words already there only get the new time.
     */
    @Override
    public void search(String words) {
        super.search(words);
        if (TextUtils.isEmpty(words)) {
            return;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        List<SearchHistoryInfo> kept = BaseConfig.find(SearchHistoryInfo.class, "KEYWORD = ?", words);
        SearchHistoryInfo info = kept.isEmpty() ? new SearchHistoryInfo(UUID.randomUUID().toString(), words, now) : kept.get(0);
        info.setUpdateDateTime(now);
        info.save();
        reloadHistory();
    }

    /**
     * The history words, the latest first; the history header shows only when there are some.
     */
    public void reloadHistory() {
        List<SearchHistoryInfo> history = BaseConfig.find(SearchHistoryInfo.class, null, null, null,
                "UPDATE_DATE_TIME DESC", String.valueOf(HISTORY_SIZE));
        binding.flowLayout.removeAllViews();
        for (final SearchHistoryInfo info : history) {
            TextView word = (TextView) LayoutInflater.from(this).inflate(R.layout.search_word_item, binding.flowLayout, false);
            word.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((ViewGroup.MarginLayoutParams) word.getLayoutParams()).setMargins(0, dp(4), dp(8), dp(4));
            word.setText(info.getKeyword());
            word.setFocusable(true);
            word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(info.getKeyword());
                }
            });
            binding.flowLayout.addView(word);
        }
        binding.relativeLayout.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
