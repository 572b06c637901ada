package android.media.HttpSrv;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import unnamed.AesCipher;

/**
 * Stand-in for the Java face of the app's native media library (MediaEncHelper), which cannot be
 * had. It keeps only the members the app calls. The protocol cipher is the app's own AesCipher
 * (AES/ECB, Base64): encrypt/decrypt protect the stored live source lists, decryptPro opens the
 * server's answers. The native local proxy is not there, so a play URL is handed back as it is.
 */
public class MediaEncHelper {

    public static MediaEncHelper instance;

    public static synchronized MediaEncHelper get(Context context) {
        if (instance == null) {
            instance = new MediaEncHelper();
        }
        return instance;
    }

    public static MediaEncHelper getInstance(Context context) {
        return get(context);
    }

    public String encrypt(String text) {
        return AesCipher.encrypt(text);
    }

    public String decrypt(String text) {
        return AesCipher.decrypt(text);
    }

    // Opens an answer body of the app's server; "" when it is not a cipher text of the key.
    public String decryptPro(String text) {
        return AesCipher.decrypt(text);
    }

    // No extra headers for the player.
    public Map<String, String> getHeaders(String url) {
        return new HashMap<String, String>();
    }

    public String getLocalDownUrlWithParallelForVod(String url, int type, boolean parallel) {
        return url;
    }

    public String getLocalDownUrlWithParallelForVod(String url, int type, boolean parallel, boolean option) {
        return url;
    }
}
