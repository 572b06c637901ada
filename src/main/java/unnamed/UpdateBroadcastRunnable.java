/*
 * When run, sends a broadcast restricted to the service's own package announcing that an app
 * download finished; exceptions while building or sending it are caught and printed rather than
 * thrown.
 */
package unnamed;

import android.content.Intent;

import cn.tordarel.updatelib.services.UpdateService;

public class UpdateBroadcastRunnable implements Runnable {
    public final UpdateService service;

    public UpdateBroadcastRunnable(UpdateService updateService) {
        this.service = updateService;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            Intent intent = new Intent();
            intent.setPackage(this.service.getPackageName());
            intent.setAction("cn.tordarel.ott.APP_DOWNLOAD_FINISHED");
            this.service.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
