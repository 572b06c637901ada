/*
 * Builds the language picker. Each entry of the language_array resource is compared with six
 * language name strings and wrapped with the matching LanguageCode, and a LanguageListAdapter
 * shows the list and reports choices back through SelectionListener. A FocusDelayRunnable is
 * posted to the list one second after each resume, and every orientation request passes through
 * landscape first.
 */
package android.media.ViviTV.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.media.ViviTV.R;
import android.media.ViviTV.model.LanguageItem;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FocusDelayRunnable;
import unnamed.LanguageCode;
import unnamed.LanguageListAdapter;

/**
 * Lists the names from language_array and pairs each with a language code.
 */
public class LanguageSelectActivity extends BaseActivity implements LanguageListAdapter.SelectionListener {
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_list);
        listView = this.findViewById(R.id.list_view);
        Resources rsc = getResources();
        String[] itemsArray = rsc.getStringArray(R.array.language_array);
        ArrayList<String> testList = new ArrayList<>(Arrays.asList(itemsArray));
        ArrayList<LanguageItem> list = new ArrayList<>();
        for (int i = 0; i < testList.size(); ++i) {
            String item = testList.get(i);
            LanguageItem langItem = null;
            // Checks run in order and the first match wins; text_language_3 and text_language_5
            // both map to EN. A name matching none of the six leaves langItem null, and that null
            // is still added, so the list keeps one entry per array item.
            if (item.equals(rsc.getString(R.string.text_language_1))) langItem = new LanguageItem(item, LanguageCode.Language.CHS);
            else if (item.equals(rsc.getString(R.string.text_language_2))) langItem = new LanguageItem(item, LanguageCode.Language.CH_TW);
            else if (item.equals(rsc.getString(R.string.text_language_3))) langItem = new LanguageItem(item, LanguageCode.Language.EN);
            else if (item.equals(rsc.getString(R.string.text_language_4))) langItem = new LanguageItem(item, LanguageCode.Language.CAMBODIA);
            else if (item.equals(rsc.getString(R.string.text_language_5))) langItem = new LanguageItem(item, LanguageCode.Language.EN);
            else if (item.equals(rsc.getString(R.string.textLanguageBrazil))) langItem = new LanguageItem(item, LanguageCode.Language.BRAZIL);
            list.add(langItem);
        }
        LanguageListAdapter adapter = new LanguageListAdapter(this, list);
        listView.setAdapter(adapter);
        // Choices made in the list are reported to this activity.
        adapter.listener = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The one-second delay counts from each resume; the null check skips posting if the list
        // view was not found.
        if (this.listView != null) this.listView.postDelayed(new FocusDelayRunnable(this), 1000L);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Landscape is applied first and then the caller's value, so the caller's orientation is
        // the one left in effect.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.setRequestedOrientation(requestedOrientation);
    }
}
