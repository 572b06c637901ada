/*
 * Stores strings in the private "openapi_file_pri" SharedPreferences file. Every key gets the
 * "openApi" prefix, and each value is encrypted with CipherUtil's key on write and decrypted on
 * read. Both methods synchronize on the class, so a read cannot interleave with a write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class OpenApiPrefs {
    private static final String PREFS_NAME = "openapi_file_pri";
    private static final String USER_INFO_PREFIX = "openApi";

    public static synchronized void writeSecure(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
            if(editor != null) {
                // Any Throwable, from the cipher or from storage, is swallowed, so a failed write
                // silently leaves the previous value in place.
                editor.putString(USER_INFO_PREFIX + key, CipherUtil.encrypt(CipherUtil.getKey(), value));
                editor.commit();
            }
        } catch (Throwable ignored) {
        }
    }

    public static synchronized String readSecure(Context context, String key) {
        String prefKey = USER_INFO_PREFIX + key;
        // A missing key reads as "", which returns "" without attempting decryption.
        String content = context.getSharedPreferences(PREFS_NAME, 0).getString(prefKey, "");
        if(DisplayUtil.isEmpty(content)) {
            return "";
        } else {
            String data = CipherUtil.decrypt(CipherUtil.getKey(), content);
            // An empty decryption result is also reported as "".
            return DisplayUtil.isEmpty(data)?"":data;
        }
    }

    public static synchronized void reset() {
    }
}
