/*
 * Computes lowercase hex MD5 digests of strings and streams with one shared MessageDigest, so
 * every use holds the class lock; digest() also resets it for the next call.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {

    public static char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Stays null when MD5 cannot be obtained at class load.
     */
    public static MessageDigest digest = null;
    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        }
        catch (Exception e) {
            System.err.println(Md5Util.class.getName() + "Failed to initialize，MessageDigest not support MD5Util。");
            e.printStackTrace();
        }
    }

    /**
     * Each byte becomes two hex digits, high nibble first: byte 0xA3 gives (0xA0 >> 4) = 10, which
     * is 'a', then 3, so "a3"; masking keeps negative bytes from indexing outside the table.
     */
    public static String toHex(byte hash[]) {
        StringBuffer buf = new StringBuffer(hash.length * 2);
        int i;

        for (i = 0; i < hash.length; i++) {
            buf.append(HEX_DIGITS[(hash[i] & 0xf0) >> 4]);
            buf.append(HEX_DIGITS[hash[i] & 0xf]);
        }
        return buf.toString();
    }

    public static synchronized String md5String(String str) {
        // Uses the platform default charset, so non-ASCII text can hash differently on another
        // platform.
        byte[] data = str.getBytes();
        String s = null;
        synchronized (Md5Util.class) {
            if (data != null) {
                digest.update(data);
                byte[] tmp = digest.digest();
                s = toHex(tmp);

            }
            return s;
        }
    }

    /**
     * Computes the MD5 of the remaining bytes of the stream.
     *
     * @param isClose whether to close the stream afterwards
     */
    public static synchronized @NonNull String md5Stream(InputStream stream, boolean isClose) throws IOException {
        synchronized (Md5Util.class) {
            int readsize = 0;
            byte[] buf = new byte[1024];

            try {
                while ((readsize = stream.read(buf)) > 0) {
                    digest.update(buf, 0, readsize);
                }

                byte[] tmp = digest.digest();
                return toHex(tmp);
            } catch (IOException e) {
                // Resets on a read error so partial data is not mixed into the next digest.
                digest.reset();
                throw e;
            } finally {
                // Runs in finally, so a requested close also happens after a failure.
                if (isClose)
                    stream.close();
            }
        }
    }
}
