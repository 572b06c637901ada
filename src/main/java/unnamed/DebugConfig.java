package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.ViviTV.MainApp;
import android.os.Bundle;

/**
 * The record database's settings from the application's meta-data in AndroidManifest.xml:
 * QUERY_LOG switches its debug logging on, DATABASE names its file.
 */
public final class DebugConfig {

    /**
     * Read once, on first use.
     */
    public static Boolean debugEnabled = null;

    /**
     * Null when the key or the meta-data is missing.
     */
    public static String getMetaDataString(String name) {
        Bundle metaData = getMetaData();
        return metaData != null ? metaData.getString(name) : null;
    }

    /**
     * The boolean meta-data QUERY_LOG; false when it is missing.
     */
    public static boolean isDebugEnabled() {
        if (debugEnabled == null) {
            Bundle metaData = getMetaData();
            debugEnabled = metaData != null && metaData.getBoolean("QUERY_LOG", false);
        }
        return debugEnabled;
    }

    /**
     * The same switch, under the name TransactionRunner uses.
     */
    public static boolean isEnabled() {
        return isDebugEnabled();
    }

    public static Bundle getMetaData() {
        try {
            ApplicationInfo applicationInfo = MainApp.appContext.getPackageManager().getApplicationInfo(
                    MainApp.appContext.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData;
        } catch (Exception e) {
            return null;
        }
    }
}
