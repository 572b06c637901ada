/*
 * Builds one comma-separated log line. It holds a timestamp to the millisecond, the device model,
 * the device id, a fixed SDK name and version, and then the business key, value and extra. Each of
 * the last three is cut to at most 20 characters.
 */
package unnamed;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class LogEntry {
    public String deviceId;
    public String bizKey;
    public String bizValue;
    public String bizExtra;

    public LogEntry(String platform, String deviceId, String productId, String productVersion, String bizKey, String bizValue, String bizExtra) {
        this.deviceId = deviceId;
        this.bizKey = bizKey;
        this.bizValue = bizValue;
        this.bizExtra = bizExtra;
    }

    @Override
    public final String toString() {
        // A new date formatter is created on each call, so no formatter is shared between threads.
        StringBuffer output = new StringBuffer(
                new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime()));
        output.append("," + Build.MODEL);
        output.append("," + deviceId);
        output.append(",APPSecuritySDK-ALIPAY");
        output.append(",3.2.2-20180331");
        // Values of 20 or more characters keep only their first 20; for example, a 25-character
        // key keeps characters 0 to 19. Shorter values, and values that DisplayUtil.isEmpty
        // reports as empty, are written in full.
        output.append((DisplayUtil.isEmpty(bizKey) || bizKey.length() < 20) ? "," + bizKey : "," + bizKey.substring(0, 20));
        output.append((DisplayUtil.isEmpty(bizValue) || bizValue.length() < 20) ? "," + bizValue : "," + bizValue.substring(0, 20));
        output.append((DisplayUtil.isEmpty(bizExtra) || bizExtra.length() < 20) ? "," + bizExtra : "," + bizExtra.substring(0, 20));
        return output.toString();
    }
}
