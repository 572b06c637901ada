/*
 * Computes the lowercase hexadecimal MD5 of a file's contents with one shared MessageDigest. Calls
 * lock the class so that concurrent callers cannot interleave updates on it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util2
{
    public static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Created once in the static block and reused by every call; it stays null if MD5 cannot be
     * obtained.
     */
    public static MessageDigest md5Digest = null;
    static
    {
        try
        {
            md5Digest = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e)
        {
            System.err.println(Md5Util2.class.getName()
                    + "Failed to initialize，MessageDigest not support MD5Util。");
            e.printStackTrace();
        }
    }

    public static String md5Hex(File file) throws IOException
    {
        synchronized (Md5Util2.class)
        {
            InputStream in = new FileInputStream(file);
            // Reset clears any state left by an earlier call that failed partway through.
            md5Digest.reset();
            try
            {
                byte buffer[] = new byte[1024];
                int len;
                // read blocks until data arrives or the file ends, and the -1 returned at end of
                // file stops the loop.
                while ((len = in.read(buffer)) > 0)
                {
                    md5Digest.update(buffer, 0, len);
                }
            }
            finally
            {
                in.close();
            }
            byte[] bytes = md5Digest.digest();
            int j = bytes.length;
            StringBuffer buf = new StringBuffer(j * 2);
            int k = 0;
            for (int i = 0; i < j; i++)
            {
                byte byte0 = bytes[i + k];
                // Each byte gives two hex characters, high nibble first: byte 0xA3 gives "a3", so
                // the 16-byte digest becomes 32 characters.
                buf.append(hexDigits[(byte0 & 0xf0) >> 4]);
                buf.append(hexDigits[byte0 & 0xf]);
            }
            return buf.toString();
        }
    }
}
