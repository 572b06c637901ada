/*
 * Holds a lazily created shared client record and two static helpers, one building a client id and
 * one building a package and version-code tag.
 */
package unnamed;

import android.content.Context;

import java.util.Random;

public final class ClientInfo {
    public String clientId;
    public static ClientInfo instance;
    public String clientName;


    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ClientInfo getInstance() {
        if (instance == null) {
            instance = new ClientInfo();
        }
        return instance;
    }

    /**
     * The random suffix always has four digits, 1000 to 9999, because nextInt(9000) returns 0 to
     * 8999.
     */
    public static String generateId() {
        return StringUtils.newBuilder(Long.toHexString(System.currentTimeMillis())).append(new Random().nextInt(9000) + 1000).toString();
    }

    /**
     * Returns a tag such as (com.example.app;42), or an empty string when context is null or the
     * package lookup throws.
     */
    public static String getAppVersionTag(Context context) {
        String appVersionTag = "";
        if (context != null) {
            try {
                String packageName = context.getPackageName();
                return new StringBuilder().append("(").append(packageName).append(";").append(context.getPackageManager().getPackageInfo(packageName, 0).versionCode).append(")").toString();
            } catch (Exception e) {
                return appVersionTag;
            }
        }
        return appVersionTag;
    }
}
