/*
 * Runnable that uploads static data through the owner's RPC client and stores the returned result
 * in the static DeviceTokenHolder.uploadResult. Any Throwable is caught and replaced by a new
 * ApdidResult whose errorMessage holds a fixed prefix plus the full stack trace.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class StaticDataUploadTask implements Runnable {
    public final DeviceTokenHolder owner;

    @Override
    public final void run() {
        try {
            DeviceTokenHolder.uploadResult = this.owner.rpcClient.uploadStaticData();
        } catch (Throwable error) {
            ApdidResult result = DeviceTokenHolder.uploadResult = new ApdidResult();
            StringWriter sw = new StringWriter();
            error.printStackTrace(new PrintWriter(sw));
            String err = "static data rpc upload error, " + sw.toString();
            result.errorMessage = err;
            StringWriter sw2 = new StringWriter();
            error.printStackTrace(new PrintWriter(sw2));
            sw2.toString();
        }
    }

    public StaticDataUploadTask(final DeviceTokenHolder deviceTokenHolder, final StringMapHolder stringMapHolder) {
        super();
        this.owner = deviceTokenHolder;
    }
}
