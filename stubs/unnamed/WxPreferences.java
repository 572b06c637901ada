/*
 * Stand-in for the WeChat Open SDK's settings store (a payment service, not rebuilt): the app's
 * own preferences file of the SDK.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class WxPreferences {
    public final SharedPreferences preferences;

    public WxPreferences(Context context) {
        preferences = context.getSharedPreferences("wx_sdk", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }
}
