package android.media.ViviTV.activity;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.databinding.ActivityCustomizedBinding;
import android.media.ViviTV.model.HomePageInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRequestTask;
import unnamed.HomePageCallback;
import unnamed.StringUtils;

/**
 * An operator-defined page (home route "introduction", extra "pageId"): loads the first page of
 * the pattern from "introduction" and shows it in a CustomizedDisplayItemFragment, which loads the
 * further pages itself.
 */
public class CustomizedActivity extends BaseActivity {

    /**
     * The page that the first request asks for.
     */
    public static int pageIndex = 1;

    public ActivityCustomizedBinding binding;
    public String patternId;
    public String customBgImageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout root = new RelativeLayout(this);
        FrameLayout contentFrame = new FrameLayout(this);
        contentFrame.setId(View.generateViewId());
        root.addView(contentFrame, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        binding = new ActivityCustomizedBinding(root, contentFrame);
        setContentView(root);

        patternId = getIntent().getStringExtra("pageId");
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("patternId", patternId));
        params.add(new Pair<>("page", String.valueOf(pageIndex)));
        new HomePageCallback(this, this, StringUtils.buildString(new StringBuilder(), "introduction"),
                BaseRequestTask.HttpMethod.GET, params, HomePageInfo.class).executeOnExecutor(MainApp.EXECUTOR);
    }
}
