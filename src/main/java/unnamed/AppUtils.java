/*
 * Lists, launches and installs apps, and reads this app's version name. getInstalledApps fills the
 * shared installedApps cache on first use by calling loadLaunchableApps, then hands back a copy,
 * so the package manager is queried once and not on every call. launchApp, installApk and
 * getVersionName stand alone, each working from the given Context. Launch and install failures are
 * printed and not passed to the caller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.ViviTV.model.AppBean;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * Shared cache of launchable apps, filled only by loadLaunchableApps and only while it is
     * empty.
     */
    public static List<AppBean> installedApps = new ArrayList<AppBean>();
    /**
     * Shared zero-capacity list returned by loadLaunchableApps when no Context is given.
     */
    public static List<AppBean> emptyApps = new ArrayList<AppBean>(0);

    public static final void launchApp(Context ctx, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (ctx == null) {
            return;
        }
        try {
            // If the package has no launcher entry the intent is null, and the failing
            // startActivity is caught below.
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final List<AppBean> getInstalledApps(Context ctx) {
        List<AppBean> apps = new ArrayList<>();
        // The cache loads lazily; if the query finds no apps, each later call queries again.
        if (installedApps == null || installedApps.isEmpty()) {
            loadLaunchableApps(ctx);
        }
        if (installedApps == null) {
            return apps;
        }
        // Callers get a copy, so changing the returned list leaves the cache alone.
        apps.addAll(installedApps);
        return apps;
    }

    public static final List<AppBean> loadLaunchableApps(Context ctx) {
        List<AppBean> apps = new ArrayList<>();
        if (ctx == null) {
            // A null Context leaves the cache untouched.
            return AppUtils.emptyApps;
        }
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = ctx.getPackageManager();
        String myPakageName = ctx.getPackageName();
        // ACTION_MAIN with CATEGORY_LAUNCHER matches the activities a home screen would show.
        List<ResolveInfo> appList = packageManager.queryIntentActivities(mainIntent, PackageManager.GET_UNINSTALLED_PACKAGES);
        AppBean appBean;
        for (ResolveInfo app : appList) {
            // This app's own launcher activity is left out of the list.
            if (myPakageName.equals(app.activityInfo.packageName)) {
                continue;
            }
            Intent intent = new Intent();
            // An explicit component makes the stored intent start exactly this activity.
            intent.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
            appBean = new AppBean();
            appBean.setLauncherIntent(intent);
            appBean.setName(app.loadLabel(packageManager).toString());
            appBean.setIcon(app.loadIcon(packageManager));
            appBean.setPackageName(app.activityInfo.packageName);
            apps.add(appBean);
        }
        if (installedApps == null) {
            installedApps = new ArrayList<>();
        }
        // Only the first non-empty load fills the cache; later calls return a fresh list without
        // refreshing it.
        if (installedApps.isEmpty()) {
            installedApps.addAll(apps);
        }
        return apps;
    }

    public static void installApk(Context context,String filePath) {
        try{
            File file = new File(filePath);

            FileHelper.prepareFile(file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                // Let the installer read the content URI
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            String type = "application/vnd.android.package-archive";
            intent.setDataAndType(uri,type);
            // NEW_TASK lets the installer start from a non-activity Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getVersionName(Context context) {
        // Stays "" when this package's info cannot be found.
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;

        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if(info != null) {
            versionName = info.versionName;
        }
        return versionName;
    }
}
