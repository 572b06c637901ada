/*
 * Checks a downloaded update file off the main thread by comparing its MD5 with the one in the
 * service's updateInfo. On the main thread a match goes to verifyCallback.onVerified and anything
 * else to service.onVerifyFailed.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tordarel.updatelib.services.UpdateService;

import java.io.File;
import java.io.IOException;

/**
 * 校验app完整性和正确性
 */

public class UpdateVerifyTask extends AsyncTask<Void, Void, Boolean> {

    public final UpdateService service;
    public final File file;

    public UpdateVerifyTask(UpdateService updateService, File file) {
        this.service = updateService;
        this.file = file;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        Boolean isMd5RightAndValid = false;
        // An empty expected MD5 or a read error leaves the result false, so the file is treated as
        // failed.
        if (!TextUtils.isEmpty(service.updateInfo.md5)) {
            try {
                String md5 = null;
                md5 = Md5Util2.md5Hex(file);
                // Case is ignored so upper- and lower-case hex digests match.
                isMd5RightAndValid = service.updateInfo.md5.equalsIgnoreCase(md5);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isMd5RightAndValid;
    }

    @Override
    public void onPostExecute(Boolean isMd5Right) {
        if (isMd5Right) {
            service.verifyCallback.onVerified(file);
        } else {
            // md5校验不通过，app不完整
            service.onVerifyFailed(file);
        }
    }
}
