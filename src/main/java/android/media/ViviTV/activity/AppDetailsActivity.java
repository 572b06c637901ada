package android.media.ViviTV.activity;

import android.content.Context;
import android.content.Intent;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.AppSummaryImageAdapter;
import android.media.ViviTV.model.RecommendAppInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import unnamed.AppDownloadHelper;
import unnamed.AppInfoLoadTask;
import unnamed.AppUtils2;

/**
 * A recommended app (home routes "Android_RecommendAppInfo" and "Android_RecommendAppStart"):
 * loads the app by its id from GetAppInfo and shows its icon and name, with a button that opens
 * the app when it is installed and otherwise offers to download and install it, and its
 * screenshots below, one page each.
 */
public class AppDetailsActivity extends BaseActivity {

    public RecommendAppInfo appInfo;
    public ImageView iconView;
    public TextView nameView;
    public Button actionButton;
    public ViewPager screenshotPager;
    public AppDownloadHelper downloadHelper;

    public static void launch(Context context, String appId) {
        Intent intent = new Intent(context, AppDetailsActivity.class);
        intent.putExtra("appId", appId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra("appId");
        if (TextUtils.isEmpty(appId)) {
            finish();
            return;
        }
        int padding = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding * 2, padding, padding * 2, padding);

        iconView = new ImageView(this);
        root.addView(iconView, new LinearLayout.LayoutParams(dp(128), dp(128)));
        nameView = newText(26);
        nameView.setPadding(0, padding, 0, padding);
        root.addView(nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        actionButton = new Button(this);
        actionButton.setVisibility(View.INVISIBLE);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
        root.addView(actionButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        screenshotPager = new ViewPager(this);
        screenshotPager.setId(View.generateViewId());
        LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(240));
        pagerParams.topMargin = padding;
        root.addView(screenshotPager, pagerParams);
        setContentView(root);

        downloadHelper = new AppDownloadHelper(this);
        appInfo = new RecommendAppInfo();
        appInfo.setId(appId);
        new AppInfoLoadTask(this).execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (actionButton.getVisibility() == View.VISIBLE) {
            updateAction();
        }
    }

    /**
     * Shows the loaded app (AppInfoLoadTask has set appInfo).
     */
    public void showAppInfo() {
        nameView.setText(appInfo.getName());
        if (!TextUtils.isEmpty(appInfo.getIconUrl())) {
            Picasso.with(this).load(appInfo.getIconUrl()).into(iconView);
        }
        actionButton.setVisibility(View.VISIBLE);
        updateAction();
        screenshotPager.setAdapter(new AppSummaryImageAdapter(this, appInfo.getPictures()));
        actionButton.requestFocus();
    }

    public void updateAction() {
        boolean installed = !TextUtils.isEmpty(appInfo.getPackageName()) && AppUtils2.isInstalled(appInfo.getPackageName());
        actionButton.setText(getString(installed ? R.string.app_open : R.string.app_install));
    }

    public void onAction() {
        if (!TextUtils.isEmpty(appInfo.getPackageName()) && AppUtils2.isInstalled(appInfo.getPackageName())) {
            try {
                AppUtils2.launchApp(appInfo.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            downloadHelper.showDownloadConfirm(appInfo);
        }
    }
}
