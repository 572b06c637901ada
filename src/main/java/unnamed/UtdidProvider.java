/*
 * Copies the utdid, tid and userId entries of a config map into a report, sends it through a
 * lazily created shared CrashReporter, and returns UtdidHelper's id for the context.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: UtdidProvider
 * @Description: 提供utdid
 */
public class UtdidProvider {
    /**
     * 获取utdid
     */
    public static synchronized String getUtdid(Context context, Map<String, String> crashRptConfig) {
        Map<String, String> extraInfos = new HashMap<>();
        // Each entry falls back to "" through getOrDefault when it is absent from the config.
        extraInfos.put("utdid", DisplayUtil.getOrDefault(crashRptConfig, "utdid", ""));
        extraInfos.put("tid", DisplayUtil.getOrDefault(crashRptConfig, "tid", ""));
        extraInfos.put("userId", DisplayUtil.getOrDefault(crashRptConfig, "userId", ""));

        // lazily create the shared reporter
        if (CrashReporter.instance == null) {
            // The second null check inside the lock stops two threads from both creating a
            // reporter. The method is also synchronized, but on a different monitor.
            synchronized (CrashReporter.lock) {
                if (CrashReporter.instance == null) {
                    CrashReporter.instance = new CrashReporter(context);
                }
            }
        }
        CrashReporter.instance.report(0, extraInfos, null);
        // The returned id comes from UtdidHelper, not from the utdid value in the config map.
        return UtdidHelper.getUtdid(context);
    }
}
