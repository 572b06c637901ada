/*
 * Checks a downloaded update apk against the md5 in the service's update info on a background
 * thread. A match posts an install of the file through the service's handler. A mismatch resets
 * the service's updating flag, cancels its notification, shows a failure message and deletes the
 * file.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.tordarel.updatelib.R;
import cn.tordarel.updatelib.services.UpdateService;

import java.io.File;

public class UpdateApkTask extends AsyncTask {
    public final UpdateService service;
    public final File file;

    public UpdateApkTask(UpdateService service, File file) {
        this.service = service;
        this.file = file;
    }

    @Override 
    public void onCancelled() {
        // A cancelled check never reaches onPostExecute, so the updating flag is cleared here
        // instead.
        this.service.isUpdating = false;
    }

    @Override 
    public void onPostExecute(Object bool) {
        Boolean valid = (Boolean)bool;

        // A null result and false both count as a failed check.
        if(valid == null || !valid.booleanValue()) {
            UpdateService service = this.service;
            service.isUpdating = false;

            service.notificationManager.cancel(587941256);

            Toast.makeText(this.service, R.string.apk_md5_check_failed, 0).show();

            // The downloaded apk failed the md5 check, so it is removed.
            if (this.file != null && this.file.exists()) {
                try {
                    this.file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        UpdateService service = this.service;
        // On a match the install runs through the service's handler, and isUpdating stays set.
        service.handler.post(new InstallApkRunnable(service, this.file));
    }
    
    @Override
    public Object doInBackground(Object[] params) {
        boolean flag;
        try {
            String hexString = Md5Util2.md5Hex(this.file);
            // The comparison ignores case, and any exception while hashing or comparing counts as
            // a mismatch.
            flag = this.service.updateInfo.md5.equalsIgnoreCase(hexString);
        }
        catch(Exception e) {
            flag = false;
        }

        return Boolean.valueOf(flag);
    }
}
