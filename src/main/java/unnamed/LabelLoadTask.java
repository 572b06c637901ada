/*
 * Loads the sub-labels of the activity's current label from labelListUrl and turns them into one
 * tab and one SingleLabelSubjectAlbumFragment each, plus a leading fragment for the current label
 * itself. onPreExecute hides the error view and shows loading. doInBackground sends labelarrid as
 * a parameter and parses the JSON into a LabelInfo.LabelResult. onPostExecute either shows the
 * error view, or rebuilds the tab group, adds every fragment to the container in one transaction
 * and selects the tab that matches the current label. Throughout, it reads and writes fields of
 * SubjectAlbumActivity.
 */
package unnamed;

import android.media.ViviTV.R;
import android.media.ViviTV.activity.InterviewListActivity;
import android.media.ViviTV.activity.SubjectAlbumActivity;
import android.media.ViviTV.fragmens.SingleLabelSubjectAlbumFragment;
import android.media.ViviTV.model.LabelInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LabelLoadTask extends AsyncTask {
    public final SubjectAlbumActivity subjectAlbumActivity;

    public LabelLoadTask(SubjectAlbumActivity subjectAlbumActivity) {
        this.subjectAlbumActivity = subjectAlbumActivity;
    }

    @Override
    public void onPreExecute() {
        // 8 is View.GONE.
        subjectAlbumActivity.errorView.setVisibility(8);
        subjectAlbumActivity.showLoading();
    }

    @Override
    public Object doInBackground(Object[] voidArr) {
        ArrayList list = new ArrayList<>();
        list.add(new Pair("labelarrid", subjectAlbumActivity.currentLabel.getLabelId()));
        // An empty or null response, or a parse failure, yields null, which onPostExecute turns
        // into the focused error view.
        String json = HttpHelper.getStringOrNull(InterviewListActivity.labelListUrl, null, list);
        if (!TextUtils.isEmpty(json)) {
            try {
                return (LabelInfo.LabelResult) new Gson().fromJson(json, LabelInfo.LabelResult.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        LabelInfo.LabelResult labelResult = (LabelInfo.LabelResult) result;
        subjectAlbumActivity.hideLoading();
        if (labelResult == null) {
            subjectAlbumActivity.errorView.setVisibility(View.VISIBLE);
            subjectAlbumActivity.errorView.requestFocus();
            return;
        }
        SubjectAlbumActivity subjectAlbumActivity = this.subjectAlbumActivity;
        // Index 0 is the fragment filtered by labelarrid for the whole current label, and it gets
        // no radio button here.
        subjectAlbumActivity.fragments = new ArrayList();
        SingleLabelSubjectAlbumFragment singleLabelSubjectAlbumFragment = new SingleLabelSubjectAlbumFragment();
        singleLabelSubjectAlbumFragment.pageListener = subjectAlbumActivity;
        singleLabelSubjectAlbumFragment.pendingIndex = 0;
        singleLabelSubjectAlbumFragment.labelValue = subjectAlbumActivity.currentLabel.getLabelId();
        singleLabelSubjectAlbumFragment.labelKey = "labelarrid";
        subjectAlbumActivity.fragments.add(singleLabelSubjectAlbumFragment);
        List<LabelInfo> labelInfoList = labelResult.getLabelInfoList();
        subjectAlbumActivity.tabGroup.removeAllViews();
        RadioButton radioButton = null;
        int i = -1;
        // Tags and pendingIndex start at 1 so each tab's number equals its fragment's position in
        // fragments; for example, the third label gets tag 3 and sits at index 3.
        int i2 = 1;
        LayoutInflater from = LayoutInflater.from(subjectAlbumActivity);
        for (LabelInfo labelInfo : labelInfoList) {
            RadioButton radioButton2 = (RadioButton) from.inflate(R.layout.tab_radio_button, null);
            radioButton2.setText(labelInfo.getTitle());
            radioButton2.setOnCheckedChangeListener(subjectAlbumActivity.tabCheckedListener);
            radioButton2.setOnFocusChangeListener(subjectAlbumActivity.tabFocusListener);
            radioButton2.setOnKeyListener(subjectAlbumActivity.tabKeyListener);
            radioButton2.setTag(Integer.valueOf(i2));
            subjectAlbumActivity.tabGroup.addView(radioButton2);
            SingleLabelSubjectAlbumFragment singleLabelSubjectAlbumFragment2 = new SingleLabelSubjectAlbumFragment();
            String.valueOf(i2);
            singleLabelSubjectAlbumFragment2.pendingIndex = i2;
            singleLabelSubjectAlbumFragment2.pageListener = subjectAlbumActivity;
            singleLabelSubjectAlbumFragment2.labelValue = labelInfo.getLabelId();
            singleLabelSubjectAlbumFragment2.labelKey = "label";
            subjectAlbumActivity.fragments.add(singleLabelSubjectAlbumFragment2);
            // Label ids are compared ignoring case, and if several match, the last matching tab
            // wins.
            if (subjectAlbumActivity.currentLabel.getLabelId().equalsIgnoreCase(labelInfo.getLabelId())) {
                radioButton = radioButton2;
                i = i2;
            }
            i2++;
        }
        // All fragments go into the same container in a single commit, before any tab is selected.
        FragmentTransaction beginTransaction = subjectAlbumActivity.getSupportFragmentManager().beginTransaction();
        for (Fragment next : subjectAlbumActivity.fragments) {
            beginTransaction.add(subjectAlbumActivity.fragmentContainer.getId(), next);
        }
        beginTransaction.commit();
        // fragments always holds at least the index 0 fragment, so this check passes whenever a
        // result arrived.
        if (subjectAlbumActivity.fragments.size() > 0) {
            // i stays -1 when no label matched, and then defaultTab is selected; a match always
            // sets radioButton too, since both are assigned together.
            if (i < 0 || i > subjectAlbumActivity.fragments.size()) {
                subjectAlbumActivity.selectTab(subjectAlbumActivity.defaultTab);
                return;
            }
            radioButton.setChecked(true);
            radioButton.requestFocus();
            subjectAlbumActivity.selectTab(radioButton);
        }
    }
}
