/*
 * Starts a search when a hot word is clicked in a list: the result adapter's videos are cleared
 * first, then the search runs on the word's spelling first-char value. Items that are not
 * HotWordInfo are ignored.
 */
package unnamed;

import android.media.ViviTV.activity.SearchActivity;
import android.media.ViviTV.model.HotWordInfo;
import android.view.View;
import android.widget.AdapterView;

public class SearchHotWordClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Object itemAtPosition = adapterView.getItemAtPosition(i);
        if (itemAtPosition instanceof HotWordInfo) {
            HotWordInfo hotWordInfo = (HotWordInfo) itemAtPosition;
            this.activity.resultAdapter.setVideos(null);
            this.activity.search(hotWordInfo.getSpellingFirstChar());
        }
    }

    public SearchHotWordClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
