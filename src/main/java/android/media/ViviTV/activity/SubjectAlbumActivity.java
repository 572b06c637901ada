package android.media.ViviTV.activity;

import android.media.ViviTV.R;
import android.media.ViviTV.model.LabelInfo;
import android.widget.RadioButton;

import unnamed.LabelLoadTask;

/**
 * A label's page (home route "labelArr"): the page of TypeDetailsActivity for the label of the
 * "LABELTYPE" extra. LabelLoadTask loads its filters and builds the tabs.
 */
public class SubjectAlbumActivity extends TypeDetailsActivity {

    public LabelInfo currentLabel;
    /**
     * The main tab (mainTabButton), under the name LabelLoadTask reads.
     */
    public RadioButton defaultTab;

    @Override
    public boolean readExtras() {
        currentLabel = (LabelInfo) getIntent().getSerializableExtra("LABELTYPE");
        return currentLabel != null;
    }

    @Override
    public String pageTitle() {
        return currentLabel.getTitle();
    }

    @Override
    public int mainTabLayout() {
        return R.layout.tab_radio_button;
    }

    @Override
    public void load() {
        defaultTab = mainTabButton;
        new LabelLoadTask(this).execute();
    }
}
