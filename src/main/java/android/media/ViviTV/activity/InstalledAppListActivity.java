package android.media.ViviTV.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.ViviTV.R;
import android.media.ViviTV.model.AppBean;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import unnamed.AppUtils;

/**
 * The installed apps (from the home "all apps" button and the router's app list): picking one
 * starts it. Opened through launchForResult (a custom app entry tile), the pick is instead sent as
 * a local broadcast with the given action and the package as "pkgName", which the tile listens
 * for, and given as the result too; the screen then closes.
 */
public class InstalledAppListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String EXTRA_RESULT_ACTION = "resultAction";

    /**
     * Empty when the screen just starts apps.
     */
    public String resultAction;
    public List<AppBean> apps;

    public static void launchForResult(Activity activity, int requestCode, String resultAction) {
        Intent intent = new Intent(activity, InstalledAppListActivity.class);
        intent.putExtra(EXTRA_RESULT_ACTION, resultAction);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installed_app_list);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.installed_app_title);
        findViewById(R.id.btnBackLayoutTitleBarCommon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        resultAction = getIntent().getStringExtra(EXTRA_RESULT_ACTION);
        apps = AppUtils.getInstalledApps(this);
        GridView gridView = (GridView) findViewById(R.id.gvInstalledApps);
        gridView.setAdapter(new AppListAdapter());
        gridView.setOnItemClickListener(this);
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
     * One cell per app: its icon and name, in the home screen's installed-app cell.
     */
    public class AppListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return apps == null ? 0 : apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_item_app_installed, parent, false);
            }
            AppBean app = apps.get(position);
            ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(app.getIcon());
            ((TextView) view.findViewById(R.id.name)).setText(app.getName());
            return view;
        }
    }
}
