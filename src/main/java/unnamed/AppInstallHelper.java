package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ViviTV.model.RecommendAppInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads the APK of a recommended app with the system download manager and opens the
 * installer when the download is done. An app counts as downloading from the start of its
 * download until its installer opens or the download fails.
 */
public class AppInstallHelper {
    public static AppInstallHelper instance;

    public final Context context;
    /**
     * Download id by package name, and the APK file by download id.
     */
    public final ConcurrentHashMap<String, Long> downloads = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, String> files = new ConcurrentHashMap<>();

    public static synchronized AppInstallHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppInstallHelper(context.getApplicationContext());
        }
        return instance;
    }

    public AppInstallHelper(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(completeReceiver, filter);
        }
    }

    public boolean isDownloading(RecommendAppInfo info) {
        return info != null && info.getPackageName() != null && downloads.containsKey(info.getPackageName());
    }

    /**
     * The app's APK is on its way to the installer.
     */
    public boolean isInstalling(RecommendAppInfo info) {
        return isDownloading(info);
    }

    /**
     * Starts the download; the message of a thrown exception is the error code: -2002 without a
     * download address, -2003 when the download folder cannot be made.
     */
    public void startDownload(RecommendAppInfo info) throws Exception {
        if (info == null || TextUtils.isEmpty(info.getDownloadUrl())) {
            throw new Exception("-2002");
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            throw new Exception("-2003");
        }
        File file = new File(dir, info.getPackageName() + ".apk");
        if (file.exists()) {
            file.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getDownloadUrl()));
        request.setTitle(info.getName());
        request.setDestinationUri(Uri.fromFile(file));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        downloads.put(info.getPackageName(), id);
        files.put(id, file.getAbsolutePath());
    }

    public final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String path = files.remove(id);
            if (path == null) {
                return;
            }
            for (String packageName : downloads.keySet()) {
                Long value = downloads.get(packageName);
                if (value != null && value == id) {
                    downloads.remove(packageName);
                }
            }
            if (new File(path).exists()) {
                AppUtils.installApk(context, path);
            }
        }
    };
}
