package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface DigestUpdater
{
    /**
     * Adds its content to digest. Text encoding failures surface as UnsupportedEncodingException.
     */
    void updateDigest(final MessageDigest digest) throws UnsupportedEncodingException;
}
