package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    @Test
    public void encryptedTextDecryptsBackWithTheAppKey() {
        String plain = "user=tv01&password=secret";
        String sealed = AesCipher.encrypt(plain);
        assertNotEquals(plain, sealed);
        assertEquals(plain, AesCipher.decrypt(sealed));
    }

    @Test
    public void emptyOrBrokenInputGivesEmptyText() {
        assertEquals("", AesCipher.encrypt(""));
        assertEquals("", AesCipher.decrypt(null));
        assertEquals("", AesCipher.decrypt("bm90IGFlcw=="));
    }
}
