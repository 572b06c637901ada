/*
 * Installs a downloaded APK at the end of an update. It cancels the service's notification and
 * opens the system installer for the file. It then schedules UpdateBroadcastRunnable three seconds
 * later and clears the service's isUpdating flag.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import cn.tordarel.updatelib.services.UpdateService;

import java.io.File;

public class InstallApkRunnable implements Runnable {
    public final UpdateService service;
    public final File apkFile;
    
    public InstallApkRunnable(UpdateService service, File apkFile) {
        this.service = service;
        this.apkFile = apkFile;
    }
    
    @Override
    public void run() {
        service.notificationManager.cancel(587941256);
        
        //安装新版本
        FileHelper.prepareFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From API 24 a file URI cannot be handed to another app, so a FileProvider content URI
        // with the package's .fileprovider authority is used, and the read-grant flag is added
        // below.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(service, service.getPackageName() + ".fileprovider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {//Android 7.0适配
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        service.startActivity(intent);
        
        service.handler.postDelayed(new UpdateBroadcastRunnable(service), 3000);
        
        service.isUpdating = false;
    }
}
