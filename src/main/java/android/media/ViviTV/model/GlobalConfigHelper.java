package android.media.ViviTV.model;

import unnamed.GlobalConfigHolder;

/**
 * Instance access to the config GlobalConfigHolder holds, with the player timeouts falling back
 * to the caller's default.
 */
public class GlobalConfigHelper {

    public static GlobalConfigHelper instance;

    public static synchronized GlobalConfigHelper get() {
        if (instance == null) {
            instance = new GlobalConfigHelper();
        }
        return instance;
    }

    public GlobalConfig getConfig() {
        return GlobalConfigHolder.getConfig();
    }

    /**
     * The configured VOD timeout (ms), or defaultValue when none above 0 is set.
     */
    public int getTimeoutVod(int defaultValue) {
        int timeout = getConfig().getTimeoutVod();
        return timeout > 0 ? timeout : defaultValue;
    }

    /**
     * The configured live timeout (ms), or defaultValue when none above 0 is set.
     */
    public int getTimeoutLive(int defaultValue) {
        int timeout = getConfig().getTimeoutLive();
        return timeout > 0 ? timeout : defaultValue;
    }
}
