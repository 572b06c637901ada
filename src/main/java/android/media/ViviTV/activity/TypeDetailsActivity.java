package android.media.ViviTV.activity;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.BaseVideoListFragment;
import android.media.ViviTV.model.VideoTypeInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialog;
import unnamed.TypeDetailsLoadTask;

/**
 * A category page (home routes "videolist" and "themetype"): the title, a main tab with the
 * filtered grid of the category and one tab per theme of the category, each a paged video grid.
 * TypeDetailsLoadTask loads the filters and builds the tabs; a focused tab shows its grid, and
 * the page line tells the page the grid shows. A "themetype" start opens on the tab of its theme.
 */
public class TypeDetailsActivity extends BaseActivity implements BaseVideoListFragment.PageStateListener {

    public VideoTypeInfo videoTypeInfo;
    public boolean selectDefaultTab;
    public TextView tvTitle;
    public TextView pageText;
    public RadioButton mainTabButton;
    public RadioGroup tabGroup;
    public FrameLayout fragmentContainer;
    public TextView errorView;
    public List<BaseVideoListFragment> fragments = new ArrayList<>();
    public int currentIndex = -1;
    public RadioButton currentTab;
    public LoadingDialog loadingDialog;

    public static void launch(Context context, VideoTypeInfo type, boolean selectDefaultTab) {
        Intent intent = new Intent(context, TypeDetailsActivity.class);
        intent.putExtra("videoTypeInfo", type);
        intent.putExtra("selectDefaultTab", selectDefaultTab);
        context.startActivity(intent);
    }

    public CompoundButton.OnCheckedChangeListener tabCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked && button instanceof RadioButton) {
                selectTab((RadioButton) button);
            }
        }
    };

    /**
     * A tab is chosen by moving the focus onto it.
     */
    public View.OnFocusChangeListener tabFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && v instanceof RadioButton) {
                ((RadioButton) v).setChecked(true);
            }
        }
    };

    /**
     * Down from a tab goes into its grid.
     */
    public View.OnKeyListener tabKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN
                    && currentIndex >= 0 && currentIndex < fragments.size()) {
                fragments.get(currentIndex).restoreFocus();
                return true;
            }
            return false;
        }
    };

    /**
     * Reads what the page shows from the intent; false when it names nothing.
     */
    public boolean readExtras() {
        videoTypeInfo = (VideoTypeInfo) getIntent().getSerializableExtra("videoTypeInfo");
        selectDefaultTab = getIntent().getBooleanExtra("selectDefaultTab", false);
        return videoTypeInfo != null;
    }

    public String pageTitle() {
        return videoTypeInfo.name;
    }

    /**
     * The layout of the main tab's button.
     */
    public int mainTabLayout() {
        return R.layout.category_tab_text;
    }

    /**
     * Loads the filters and builds the tabs.
     */
    public void load() {
        new TypeDetailsLoadTask(this).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!readExtras()) {
            finish();
            return;
        }
        int padding = dp(16);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding * 2, padding, padding * 2, padding);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        tvTitle = newText(26);
        tvTitle.setSingleLine(true);
        tvTitle.setText(pageTitle());
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        pageText = newText(18);
        titleBar.addView(pageText);
        root.addView(titleBar);

        LinearLayout tabBar = new LinearLayout(this);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        mainTabButton = (RadioButton) getLayoutInflater().inflate(mainTabLayout(), null);
        mainTabButton.setText(pageTitle());
        mainTabButton.setTag(0);
        mainTabButton.setOnCheckedChangeListener(tabCheckedListener);
        mainTabButton.setOnFocusChangeListener(tabFocusListener);
        mainTabButton.setOnKeyListener(tabKeyListener);
        tabBar.addView(mainTabButton);
        HorizontalScrollView tabScroll = new HorizontalScrollView(this);
        tabGroup = new RadioGroup(this);
        tabGroup.setOrientation(RadioGroup.HORIZONTAL);
        tabScroll.addView(tabGroup);
        tabBar.addView(tabScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(tabBar);

        FrameLayout body = new FrameLayout(this);
        fragmentContainer = new FrameLayout(this);
        fragmentContainer.setId(View.generateViewId());
        body.addView(fragmentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        errorView = newText(20);
        errorView.setText(R.string.load_failed_retry);
        errorView.setFocusable(true);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        FrameLayout.LayoutParams errorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        errorParams.gravity = android.view.Gravity.CENTER;
        body.addView(errorView, errorParams);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadingDialog = new LoadingDialog(this);
        load();
    }

    /**
     * Whether the start asked for the tab of its theme ("themetype").
     */
    public boolean shouldSelectDefaultTab() {
        return selectDefaultTab;
    }

    /**
     * Shows the grid whose index is the tab's tag and hides the others; the other tabs are
     * unchecked.
     */
    public void selectTab(RadioButton tab) {
        if (tab == null || !(tab.getTag() instanceof Integer)) {
            return;
        }
        int index = (Integer) tab.getTag();
        if (index < 0 || index >= fragments.size() || index == currentIndex) {
            return;
        }
        currentIndex = index;
        currentTab = tab;
        if (tab != mainTabButton) {
            mainTabButton.setChecked(false);
        } else {
            tabGroup.clearCheck();
        }
        if (!tab.isChecked()) {
            tab.setChecked(true);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        pageText.setText("");
    }

    @Override
    public void onPageStateChanged(int currentPage, int pageCount) {
        pageText.setText(pageCount > 0 ? currentPage + "/" + pageCount : "");
    }

    @Override
    public void onFragmentShown(Fragment fragment) {
    }

    /**
     * The grid gave up the focus upwards: it goes back to the tab.
     */
    @Override
    public void onFragmentHidden(Fragment fragment) {
        if (currentTab != null) {
            currentTab.requestFocus();
        }
    }

    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
