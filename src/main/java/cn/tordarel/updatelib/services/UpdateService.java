package cn.tordarel.updatelib.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ViviTV.MainApp;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import cn.tordarel.updatelib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.InstallApkRunnable;
import unnamed.UpdateApkTask;
import unnamed.UpdateChecker;
import unnamed.UpdateDialogRunnable;
import unnamed.UpdateInfo;
import unnamed.UpdateRunnable;
import unnamed.UpdateVerifyTask;

/**
 * 升级服务: asks the update call for a newer version (UpdateCallback), asks the user through
 * CustomUpdateDialogActivity (UpdateDialogRunnable), downloads the package with OkHttp (progress in
 * a notification and in the dialog), checks its MD5 (UpdateApkTask, or UpdateVerifyTask for a
 * package an earlier download left) and hands it to the system installer (InstallApkRunnable).
 *
 * Started with the extras "url" (the update call), "params" (its query, a HashMap that also holds
 * "locale_language" and "locale_country" for the dialog) and "isManual" (a check the user asked
 * for, whose outcome is shown even when there is no newer version).
 */
public class UpdateService extends Service {

    public static final int NOTIFICATION_ID = 587941256;
    public static final String CHANNEL_ID = "app_update";

    // States of a check that found no newer version (notifyState).
    public static final int STATE_LATEST = 0;
    public static final int STATE_CHECK_FAILED = 1;

    /**
     * The running service: the dialog reads the offered version from it and starts the download.
     */
    public static UpdateService instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public NotificationManager notificationManager;
    public String url;
    public HashMap<String, String> params;
    public boolean isManual;
    public boolean isChecking;
    public boolean isUpdating;
    // The newer version found; it stays set while the dialog asks and the package downloads.
    public UpdateInfo updateInfo;
    public ProgressListener progressListener;
    public int lastPercent;

    /**
     * A package whose MD5 matches goes to the installer.
     */
    public VerifyCallback verifyCallback = new VerifyCallback() {
        @Override
        public void onVerified(File file) {
            if (progressListener != null) {
                progressListener.onProgress(100);
            }
            handler.post(new InstallApkRunnable(UpdateService.this, file));
        }
    };

    public interface VerifyCallback {
        void onVerified(File file);
    }

    /**
     * Download progress for the dialog: 0..100, or -1 when the download failed.
     */
    public interface ProgressListener {
        void onProgress(int percent);
    }

    /**
     * The check of one start, run off the main thread. It is handed to UpdateChecker as the
     * callback, so the answer is opened as the server's cipher text {code, msg, data}.
     */
    public static class UpdateCallback implements Runnable {
        public final UpdateService owner;

        public UpdateCallback(UpdateService owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            UpdateChecker.UpdateResponse response = null;
            try {
                response = UpdateChecker.checkUpdate(owner, owner.url, owner.params, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response == null) {
                // No network, an HTTP error or an answer that does not parse.
                owner.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyState(owner, STATE_CHECK_FAILED);
                    }
                });
                return;
            }
            // A code other than 0 leaves info null: the server has nothing newer.
            final UpdateInfo info = response.info;
            if (info != null && info.verCode > owner.getVersionCode()) {
                owner.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        owner.onUpdateFound(info);
                    }
                });
            } else {
                owner.handler.post(new UpdateRunnable(this));
            }
        }
    }

    /**
     * The end of a check that found no newer version: only a check the user asked for shows it
     * (STATE_LATEST or STATE_CHECK_FAILED). Nothing is left to do, so the service stops.
     */
    public static void notifyState(UpdateService service, int state) {
        service.isChecking = false;
        if (service.isManual) {
            Toast.makeText(service, state == STATE_LATEST ? R.string.update_is_latest : R.string.update_check_failed,
                    Toast.LENGTH_SHORT).show();
        }
        service.isManual = false;
        service.stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.update_notification_channel), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        boolean manual = intent.getBooleanExtra("isManual", false);
        if (isUpdating) {
            if (manual) {
                Toast.makeText(this, R.string.update_downloading, Toast.LENGTH_SHORT).show();
            }
            return START_NOT_STICKY;
        }
        if (updateInfo != null) {
            // A newer version was found already: a check the user asked for asks again.
            if (manual) {
                handler.post(new UpdateDialogRunnable(this));
            }
            return START_NOT_STICKY;
        }
        if (isChecking) {
            // One check at a time; it reports to the user if either start asked for it.
            isManual = isManual || manual;
            return START_NOT_STICKY;
        }
        url = intent.getStringExtra("url");
        params = (HashMap<String, String>) intent.getSerializableExtra("params");
        isManual = manual;
        if (TextUtils.isEmpty(url)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        isChecking = true;
        MainApp.executor.execute(new UpdateCallback(this));
        return START_NOT_STICKY;
    }

    /**
     * A newer version: the dialog asks whether to update.
     */
    public void onUpdateFound(UpdateInfo info) {
        isChecking = false;
        updateInfo = info;
        handler.post(new UpdateDialogRunnable(this));
    }

    /**
     * The dialog's "update": a package an earlier download left is checked first, else the
     * package is downloaded.
     */
    public void startDownload() {
        if (isUpdating || updateInfo == null) {
            return;
        }
        isUpdating = true;
        File file = getApkFile();
        if (file.exists()) {
            new UpdateVerifyTask(this, file).executeOnExecutor(MainApp.executor);
        } else {
            download(file);
        }
    }

    /**
     * A package left by an earlier download that does not match (an older or broken one): it is
     * deleted and downloaded again.
     */
    public void onVerifyFailed(File file) {
        file.delete();
        download(file);
    }

    /**
     * update/update_<verCode>.apk in the external cache (the installer reads it through the
     * FileProvider), or in the internal cache when there is no external storage.
     */
    public File getApkFile() {
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = getCacheDir();
        }
        dir = new File(dir, "update");
        dir.mkdirs();
        return new File(dir, "update_" + updateInfo.verCode + ".apk");
    }

    public void download(final File file) {
        lastPercent = -1;
        showProgress(0);
        Request request;
        try {
            request = new Request.Builder().url(updateInfo.apkUrl).build();
        } catch (Exception e) {
            // No URL or not an http(s) one.
            e.printStackTrace();
            onDownloadFailed(file);
            return;
        }
        UpdateChecker.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                postDownloadFailed(file);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean done = false;
                try {
                    if (response.isSuccessful()) {
                        writeFile(response.body(), file);
                        done = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                if (!done) {
                    postDownloadFailed(file);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(100);
                        new UpdateApkTask(UpdateService.this, file).executeOnExecutor(MainApp.executor, new Object[0]);
                    }
                });
            }
        });
    }

    /**
     * Writes the body to the file, posting the progress when its whole percent changes (none when
     * the length is unknown).
     */
    public void writeFile(ResponseBody body, File file) throws IOException {
        long total = body.contentLength();
        long written = 0;
        int shown = 0;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                written += len;
                final int percent = total > 0 ? (int) (written * 100 / total) : 0;
                if (percent != shown) {
                    shown = percent;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(percent);
                        }
                    });
                }
            }
        } finally {
            out.close();
            in.close();
        }
    }

    /**
     * The download notification and the dialog's progress; a percent already shown is skipped.
     */
    public void showProgress(int percent) {
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.update_downloading))
                .setProgress(100, percent, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        if (progressListener != null) {
            progressListener.onProgress(percent);
        }
    }

    public void postDownloadFailed(final File file) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onDownloadFailed(file);
            }
        });
    }

    /**
     * The part written is deleted; the dialog offers the update again.
     */
    public void onDownloadFailed(File file) {
        isUpdating = false;
        notificationManager.cancel(NOTIFICATION_ID);
        Toast.makeText(this, R.string.update_download_failed, Toast.LENGTH_SHORT).show();
        if (file.exists()) {
            file.delete();
        }
        if (progressListener != null) {
            progressListener.onProgress(-1);
        }
    }

    /**
     * The running app's version code; 0 when the package is not found.
     */
    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
