package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.activity.BaseActivity;
import android.media.ViviTV.model.HomePageInfo;
import android.os.AsyncTask;

/**
 * Loads the home data that the start could not get. When it arrives it is kept under
 * "homePageData", polling stops and the home screen is built again with it.
 */
public class LoadHomeDataTask extends AsyncTask<Void, Void, HomePageInfo> {
    public final HomeStatusMonitor monitor;

    public LoadHomeDataTask(HomeStatusMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public HomePageInfo doInBackground(Void... params) {
        if (GlobalDataStore.getInstance().store.get("homePageData") != null) {
            return null;
        }
        String url = MainApp.isMobile()
                ? StringUtils.buildUrl(new StringBuilder(), "get_theme_menu_mobile_version")
                : StringUtils.buildUrl(new StringBuilder(), "get_theme_menu_settopbox_version");
        HomeResult result = AppHelper.fetchApiResult(url);
        return result == null ? null : result.homePageInfo;
    }

    @Override
    public void onPostExecute(HomePageInfo homePageInfo) {
        if (homePageInfo == null) {
            return;
        }
        GlobalDataStore.getInstance().put("homePageData", homePageInfo);
        monitor.homePage = homePageInfo;
        monitor.handler.removeCallbacks(monitor.pollTask);
        if (monitor.activityRef instanceof BaseActivity && ((BaseActivity) monitor.activityRef).alive) {
            ((BaseActivity) monitor.activityRef).recreate();
        }
    }
}
