package android.media.ViviTV.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.broadcast.PackageReceiver;
import android.media.ViviTV.databinding.ActivityInstalledAppListBinding;
import android.media.ViviTV.model.AppBean;
import android.media.ViviTV.model.RecommendAppInfo;
import android.media.view.ApplicationLayout;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FinishCheckTask;
import unnamed.FocusAppListTask;
import unnamed.HttpHelper;
import unnamed.HttpResult;
import unnamed.RecommendAppTypeToken;
import unnamed.ServerConfig;

/**
 * The installed apps (from the home "all apps" button and the router's app list), with the
 * server's recommended apps in a row above them: picking an installed app starts it, picking a
 * recommended one opens its details. Opened through launchForResult (a custom app entry tile),
 * only the installed apps show and the pick is instead sent as a local broadcast with the given
 * action and the package as "pkgName", which the tile listens for, and given as the result too;
 * the screen then closes. The grid follows apps being installed and removed.
 */
public class InstalledAppListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PackageReceiver.PackageListener {

    public static final String EXTRA_RESULT_ACTION = "resultAction";

    /**
     * Empty when the screen just starts apps.
     */
    public String resultAction;
    public List<AppBean> apps;
    public ActivityInstalledAppListBinding viewHolder;
    /**
     * The recommended apps' row, one button each; null until the server's list arrives.
     */
    public RadioGroup radioGroup;
    public List<RecommendAppInfo> recommendApps;
    /**
     * A FocusAppListTask is posted and has not run yet.
     */
    public boolean focusPending;
    public PackageReceiver packageReceiver;

    public static void launchForResult(Activity activity, int requestCode, String resultAction) {
        Intent intent = new Intent(activity, InstalledAppListActivity.class);
        intent.putExtra(EXTRA_RESULT_ACTION, resultAction);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_installed_app_list, null);
        setContentView(root);
        viewHolder = new ActivityInstalledAppListBinding(root, (ApplicationLayout) root.findViewById(R.id.appLayout),
                (CheckBox) root.findViewById(R.id.box), (HorizontalScrollView) root.findViewById(R.id.scrollView),
                (ImageView) root.findViewById(R.id.imageView), (LinearLayout) root.findViewById(R.id.firstLayout),
                (LinearLayout) root.findViewById(R.id.secondLayout), (TextView) root.findViewById(R.id.tvTitle));
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.installed_app_title);
        findViewById(R.id.btnBackLayoutTitleBarCommon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        resultAction = getIntent().getStringExtra(EXTRA_RESULT_ACTION);
        viewHolder.appLayout.gridView.setOnItemClickListener(this);
        refreshList();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        packageReceiver = new PackageReceiver();
        registerReceiver(packageReceiver, filter);
        PackageReceiver.addListener(this);

        if (TextUtils.isEmpty(resultAction) && MainApp.recommendAppEnabled) {
            new RecommendAppsLoadTask().execute();
        } else {
            focusLater();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(packageReceiver);
        PackageReceiver.removeListener(this);
        super.onDestroy();
    }

    /**
     * Lists the installed apps again (FinishCheckTask, after an app was installed or removed).
     */
    public void refreshList() {
        apps = AppUtils.loadLaunchableApps(this);
        viewHolder.appLayout.setApps(apps);
    }

    public void focusLater() {
        if (!focusPending) {
            focusPending = true;
            viewHolder.appLayout.post(new FocusAppListTask(this));
        }
    }

    @Override
    public void onPackageAdded(String packageName) {
        viewHolder.appLayout.post(new FinishCheckTask(this));
    }

    @Override
    public void onPackageRemoved(String packageName) {
        viewHolder.appLayout.post(new FinishCheckTask(this));
    }

    /**
     * The row of recommended apps; nothing shows for an empty list.
     */
    public void showRecommendApps(List<RecommendAppInfo> list) {
        recommendApps = list;
        if (list == null || list.isEmpty()) {
            return;
        }
        int padding = dp(12);
        radioGroup = new RadioGroup(this);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        for (final RecommendAppInfo app : list) {
            RadioButton button = new RadioButton(this);
            button.setButtonDrawable(null);
            button.setBackgroundResource(R.drawable.channel_item_selector);
            button.setTextColor(Color.WHITE);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            button.setText(app.getName());
            button.setFocusable(true);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppDetailsActivity.launch(InstalledAppListActivity.this, app.getId());
                }
            });
            radioGroup.addView(button);
        }
        ((HorizontalScrollView) viewHolder.firstLayout.findViewById(R.id.scrollView)).addView(radioGroup);
        viewHolder.firstLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppBean app = apps.get(position);
        if (TextUtils.isEmpty(resultAction)) {
            AppUtils.launchApp(this, app.getPackageName());
            return;
        }
        Intent intent = new Intent(resultAction);
        intent.putExtra("pkgName", app.getPackageName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Page page (from 1) of the server's recommended apps (GetAppList); null when the call fails.
     */
    public static List<RecommendAppInfo> loadRecommendApps(int page, int pageSize) {
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("page", String.valueOf(page)));
        params.add(new Pair<>("pageSize", String.valueOf(pageSize)));
        try {
            HttpResult result = HttpHelper.getWithParams(ServerConfig.getMobileWebUrl() + "GetAppList", params);
            if (result.isSuccess()) {
                return new Gson().fromJson(result.getData(), new RecommendAppTypeToken(null).getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The first page of the server's recommended apps for the row.
     */
    public class RecommendAppsLoadTask extends AsyncTask<Void, Void, List<RecommendAppInfo>> {

        @Override
        public List<RecommendAppInfo> doInBackground(Void... params) {
            return loadRecommendApps(1, 24);
        }

        @Override
        public void onPostExecute(List<RecommendAppInfo> list) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            showRecommendApps(list);
            focusLater();
        }
    }
}
