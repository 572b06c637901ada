/*
 * Encrypts strings with AES/ECB under a key held in a static field and returns Base64 text, and
 * reverses this for decryption back to UTF-8. Both public helpers delegate to doCipher, which
 * builds a key object for the named algorithm and runs one Cipher pass over the whole input,
 * returning null on any failure. The helpers turn empty input or any failure into an empty string
 * instead of throwing.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    // AES加密
    public static String encrypt(String s) {
        // TextUtils.isEmpty is true for null as well as "", so both return "" without touching the
        // cipher.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            byte[] src = doCipher(s.getBytes("UTF-8"), key, "AES", transformation, null, true);
            // Base64.DEFAULT wraps long output into lines and ends it with a newline, so the
            // returned text can contain line breaks.
            return Base64.encodeToString(src, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // AES解密 base64解码
    public static String decrypt(String s) {
        if (s != null && !(s.length() == 0)) {
            try {
                // When decryption fails, doCipher returns null and new String(null, ...) then
                // throws, so the catch turns that into the empty string below.
                byte[] src = doCipher(Base64.decode(s, 0), key, "AES", transformation, null, false);
                return new String(src, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static byte[] doCipher(byte[] s, byte[] key, String keyname,
                                  String transfoemation, byte[] ivParams, boolean encrypt) {

        if (s == null || s.length == 0 || key == null || key.length == 0) {
            return null;
        }

        try {
            SecretKey desKey;
            // Only the exact name "DES" goes through DESKeySpec and the key factory; every other
            // name wraps the raw key bytes unchanged.
            if ("DES".equals(keyname)) {
                // Create a DESKeySpec object using our raw key data
                DESKeySpec desKeySpec = new DESKeySpec(key);
                // Create a key factory
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(keyname);
                // Convert DESKeySpec to SecretKey object
                desKey = keyFactory.generateSecret(desKeySpec);
            } else {
                // Use the raw key data directly for the given algorithm
                desKey = new SecretKeySpec(key, keyname);
            }

            // Create a Cipher object for the given transformation
            Cipher cipher = Cipher.getInstance(transfoemation);
            // Place the Cipher object in encrypt or decrypt mode
            cipher.init((encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE), desKey);
            // Process the input data
            return cipher.doFinal(s);

        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 64 hex digits decode to a 32-byte key, the length AES takes as a 256-bit key.
     */
    public static byte[] key = hexToBytes("43514c367a7a464679726b6852507064694b384b645130417333564f6e4f6c41");
    public static String transformation = "AES/ECB/PKCS7Padding";
    public static String noPaddingTransformation = "AES/ECB/NoPadding";
    public static String defaultValue = "";

    static {
        hexToBytes("");
    }

    public static int hexDigitValue(char ch) {
        if (ch >= '0' && ch <= '9') {
            return ch - '0';
        }
        if (ch >= 'A' && ch <= 'F') {
            return (ch - 'A') + 10;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Digits may be lower or upper case because the string is upper-cased first, and an odd length
     * gets a leading zero, so "abc" becomes "0ABC" and yields bytes 0x0A and 0xBC. Empty or
     * all-whitespace input returns null; whitespace or any non-hex character among the digits
     * makes hexDigitValue throw IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hexString) {
        int isEmpty = 1;
        for (int i = 0; i < hexString.length(); i++) {
            if (!Character.isWhitespace(hexString.charAt(i))) {
                isEmpty = 0;
                break;
            }
        }
        if (isEmpty != 0) {
            return null;
        }

        int len = hexString.length();
        if (len % 2 != 0) {
            hexString = "0" + hexString;
            len++;
        }

        char[] hexChars = hexString.toUpperCase().toCharArray();
        byte[] nbts = new byte[len >> 1];

        for (int i = 0; i < len; i += 2) {
            byte b1 = (byte) hexDigitValue(hexChars[i]);
            byte b2 = (byte) hexDigitValue(hexChars[i + 1]);
            nbts[i >> 1] = (byte) (b1 << 4 | b2);
        }
        return nbts;
    }

}
