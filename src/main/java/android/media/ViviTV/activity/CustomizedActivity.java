package android.media.ViviTV.activity;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.databinding.ActivityCustomizedBinding;
import android.media.ViviTV.fragmens.CustomizedDetailsInfoFragment;
import android.media.ViviTV.fragmens.CustomizedDetailsSummaryFragment;
import android.media.ViviTV.model.HomeItemInfo;
import android.media.ViviTV.model.HomePageInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRequestTask;
import unnamed.GlobalDataStore;
import unnamed.HomePageCallback;
import unnamed.StringUtils;

/**
 * An operator-defined page (home route "introduction", extra "pageId"): loads the first page of
 * the pattern from "introduction" and shows it in a CustomizedDisplayItemFragment, which loads the
 * further pages itself. Opened for one of its items (route "customPage", extra "item"), it shows
 * the item's details instead: CustomizedDetailsSummaryFragment, then on the confirm key
 * CustomizedDetailsInfoFragment (back returns to the summary).
 */
public class CustomizedActivity extends BaseActivity {

    /**
     * The page that the first request asks for.
     */
    public static int pageIndex = 1;

    public ActivityCustomizedBinding binding;
    public String patternId;
    public String customBgImageUrl;
    public CustomizedDetailsSummaryFragment summaryFragment;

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

        HomeItemInfo item = (HomeItemInfo) getIntentExtra("item");
        if (item != null) {
            // an item's details: its summary first; the confirm key shows the full details
            summaryFragment = new CustomizedDetailsSummaryFragment();
            summaryFragment.itemInfo = item;
            summaryFragment.details = item.getDetail();
            // the background of the page the item came from (CustomizedDisplayItemFragment)
            Object background = GlobalDataStore.getInstance().take("bgImageUrl");
            summaryFragment.bgImageUrl = background == null ? "" : background.toString();
            getSupportFragmentManager().beginTransaction().add(contentFrame.getId(), summaryFragment).commit();
            return;
        }

        patternId = getIntent().getStringExtra("pageId");
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("patternId", patternId));
        params.add(new Pair<>("page", String.valueOf(pageIndex)));
        new HomePageCallback(this, this, StringUtils.buildString(new StringBuilder(), "introduction"),
                BaseRequestTask.HttpMethod.GET, params, HomePageInfo.class).executeOnExecutor(MainApp.EXECUTOR, new Void[0]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (summaryFragment != null && summaryFragment.isVisible()
                && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            CustomizedDetailsInfoFragment info = new CustomizedDetailsInfoFragment();
            info.item = summaryFragment.itemInfo;
            info.details = summaryFragment.details;
            info.detailUrl = summaryFragment.bgImageUrl;
            getSupportFragmentManager().beginTransaction().replace(binding.contentFrame.getId(), info)
                    .addToBackStack(null).commit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
