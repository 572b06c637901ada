/*
 * Callable that fetches an apdid string from UtdidProvider for the given context and parameters,
 * so it can run on an executor; failures and empty results are reported to Tracker.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ApdidFetchTask implements Callable<String> {
    public final Context context;
    public final HashMap params;

    @Override
    public final String call() {
        String apdid = null;
        try {
            apdid = UtdidProvider.getUtdid(this.context, this.params);
        }
        catch (Throwable throwable) {
            Tracker.logException("third", "GetApdidEx", throwable);
            // An exception yields an empty string rather than null, and the GetApdidNull event is
            // still logged below.
            apdid = "";
        }
        // A null or empty apdid is returned as is after the event is logged.
        if (!TextUtils.isEmpty(apdid)) return apdid;
        Tracker.logEvent("third", "GetApdidNull", "apdid == null");
        return apdid;
    }

    public ApdidFetchTask(ClientInfo clientInfo, Context context, HashMap hashMap) {
        this.context = context;
        this.params = hashMap;
    }
}
