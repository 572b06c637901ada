/*
 * ReportSender that works through the static config, which must be a DeviceTokenHolder. fetchApdid
 * packs the request's identifiers into a string map, starts a StaticDataUploadTask on a new thread
 * and polls DeviceTokenHolder.lastResult until it appears or about 300 seconds pass.
 * verifyResponse passes a server response to BitmapUtils.process and reads a success flag from the
 * verify client's JSON result.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpReportSender implements ReportSender {
    public static ReportSender instance;
    public static DeviceConfig config;

    public HttpReportSender() {
    }

    @Override
    public final StringPair2 fetchApdid(DeviceInfoRequest deviceInfoRequest) throws InterruptedException {
        // Collect the device id information to upload
        StringMapHolder infoHolder = new StringMapHolder();
        infoHolder.values = new HashMap<String, String>();
        // Null identifiers are stored as empty strings; dynamicKey is stored as given.
        infoHolder.values.put("apdid", deviceInfoRequest.apdid != null ? deviceInfoRequest.apdid : "");
        infoHolder.values.put("apdidToken", deviceInfoRequest.apdidToken != null ? deviceInfoRequest.apdidToken : "");
        infoHolder.values.put("umidToken", deviceInfoRequest.umidToken != null ? deviceInfoRequest.umidToken : "");
        infoHolder.values.put("dynamicKey", deviceInfoRequest.dynamicKey);
        Object extras = new HashMap();
        if (deviceInfoRequest.extras != null) {
            extras = deviceInfoRequest.extras;
        }

        // The cast throws ClassCastException if config holds another DeviceConfig type.
        DeviceTokenHolder holder = (DeviceTokenHolder) config;

        if (holder.uploadClient != null) {
            // Cleared before the upload starts, so a result left by an earlier call is not taken
            // for this one.
            DeviceTokenHolder.lastResult = null;
            // Upload on a separate thread, then poll for its result for up to 300 seconds
            new Thread(new StaticDataUploadTask(holder, infoHolder)).start();
            // 300000 ms spent in 50 ms sleeps, about 6000 polls; an interrupt ends the wait with
            // InterruptedException.
            int count = 300000;

            while (DeviceTokenHolder.lastResult == null && count >= 0) {
                Thread.sleep(50);
                count -= 50;
            }
        }

        ApdidResult holderResult = DeviceTokenHolder.lastResult;
        StringPair2 result = new StringPair2();
        // A missing result gives null rather than an empty pair; otherwise only the key is filled,
        // with the apdid.
        if (holderResult != null) {
            result.key = holderResult.apdid;
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public final boolean verifyResponse(String response) throws JSONException {
        DeviceTokenHolder holder = (DeviceTokenHolder) config;
        boolean result = false;
        if (!BitmapUtils.isEmpty(response)) {
            VerifyClient verifyClient = holder.verifyClient;
            if (verifyClient != null) {
                String verifyRes = null;
                try {
                    // Any throwable from processing or from reading the result leaves verifyRes
                    // null, which gives false.
                    BitmapUtils.process(response);
                    verifyRes = verifyClient.getResult();
                } catch (Throwable e) {
                    // do nothing.
                }

                if (!BitmapUtils.isEmpty(verifyRes)) {
                    // The "success" value must be a JSON boolean, or the cast throws
                    // ClassCastException; malformed JSON throws JSONException to the caller.
                    result = (Boolean) new JSONObject(verifyRes).get("success");
                }
            }
        }

        return result;
    }

}
