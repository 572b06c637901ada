package android.media.ViviTV.activity;

import android.media.ViviTV.R;
import android.media.ViviTV.databinding.ActivityStarDetailsBinding;
import android.media.ViviTV.model.StarInfo;
import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.LoadingDialog;
import unnamed.PosterLoadTask;
import unnamed.StarInfoLoader;

/**
 * A star's page: the name over the star's poster. Opened with the "STAR_INFO" extra (StarInfo);
 * the full star info is fetched (GetStarInfo) behind a loading dialog, and a failed fetch closes
 * the page.
 */
public class StarDetailsActivity extends BaseActivity {

    public ActivityStarDetailsBinding binding;
    public StarInfo starInfo;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        starInfo = (StarInfo) getIntent().getSerializableExtra("STAR_INFO");
        if (starInfo == null) {
            finish();
            return;
        }
        View root = getLayoutInflater().inflate(R.layout.activity_star_details, null);
        setContentView(root);
        binding = new ActivityStarDetailsBinding((RelativeLayout) root,
                (HorizontalRecyclerView) root.findViewById(R.id.horizontalRecyclerView),
                (RelativeLayout) root.findViewById(R.id.relativeLayout),
                (TextView) root.findViewById(R.id.textView),
                (TextView) root.findViewById(R.id.secondTextView),
                (TextView) root.findViewById(R.id.thirdTextView));
        bindStarInfo();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        new StarInfoLoader(this).execute();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void bindStarInfo() {
        binding.textView.setText(starInfo.getName());
    }

    /**
     * The poster becomes the page's background.
     */
    public void loadStarContent() {
        new PosterLoadTask(this).execute();
    }
}
