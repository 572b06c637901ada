package unnamed;

import android.util.Base64;

/**
 * Text form of cipher bytes for AppHelper.desCrypt: Base64, as the app's other DES text
 * (AppHelper.decryptHomePage) uses.
 */
public class ByteCodec {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
