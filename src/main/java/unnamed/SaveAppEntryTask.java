package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.model.persistent.AppEntryInfo;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Binds a custom app entry (a home tile "ott://customAppEntry?entryId=...") to the app picked
 * for it, or unbinds it: the entry's app name and a copy of its icon are stored in the database
 * and in AppEntryHelper. The callback hears whether it worked.
 */
public class SaveAppEntryTask extends AsyncTask<Void, Void, Boolean> {
    public final String entryId;
    public final boolean isDelete;
    public final Context context;
    public final String packageName;
    public final ReceiverCallback callback;

    public SaveAppEntryTask(String entryId, boolean isDelete, Context context, String packageName, ReceiverCallback callback) {
        this.entryId = entryId;
        this.isDelete = isDelete;
        this.context = context.getApplicationContext();
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        try {
            if (isDelete) {
                AppEntryInfo old = AppEntryHelper.appEntries.remove(entryId);
                if (old != null) {
                    old.delete();
                }
                return true;
            }
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            File dir = new File(context.getFilesDir(), "app_entry_icons");
            dir.mkdirs();
            File iconFile = new File(dir, entryId + ".png");
            File tmpFile = new File(dir, entryId + ".png.tmp");
            Drawable icon = pm.getApplicationIcon(appInfo);
            int width = Math.max(1, icon.getIntrinsicWidth());
            int height = Math.max(1, icon.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, width, height);
            icon.draw(new Canvas(bitmap));
            OutputStream out = new FileOutputStream(tmpFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            if (!tmpFile.renameTo(iconFile)) {
                return false;
            }
            AppEntryInfo old = AppEntryHelper.appEntries.remove(entryId);
            if (old != null) {
                old.delete();
            }
            AppEntryInfo entry = new AppEntryInfo();
            entry.setEntryId(entryId);
            entry.setPackageName(packageName);
            entry.setName(String.valueOf(pm.getApplicationLabel(appInfo)));
            entry.setIconPath(iconFile.getAbsolutePath());
            entry.save();
            AppEntryHelper.appEntries.put(entryId, entry);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean saved) {
        if (callback != null) {
            callback.onSaved(saved);
        }
    }
}
