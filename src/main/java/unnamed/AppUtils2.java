package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.ViviTV.MainApp;
import android.text.TextUtils;

/**
 * App helpers on the application context: this app's debug flag and restart, and other installed
 * packages (lookup, version, launch).
 */
public final class AppUtils2 {

    /**
     * What getAppInfo finds out about an installed package.
     */
    public static class AppInfo {
        public String packageName;
        public String versionName;
        public int versionCode;
    }

    public static boolean isDebuggable() {
        Context context = MainApp.appContext;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isInstalled(String packageName) {
        return getAppInfo(packageName) != null;
    }

    /**
     * Null when the package is not installed.
     */
    public static AppInfo getAppInfo(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageInfo packageInfo = MainApp.appContext.getPackageManager().getPackageInfo(packageName, 0);
            AppInfo info = new AppInfo();
            info.packageName = packageInfo.packageName;
            info.versionName = packageInfo.versionName;
            info.versionCode = packageInfo.versionCode;
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void launchApp(String packageName) {
        Context context = MainApp.appContext;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts this app's launch activity in a new task; with killProcess the current process ends.
     */
    public static void restartApp(boolean killProcess) {
        Context context = MainApp.appContext;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
