/*
 * Shared DigestUpdater whose updateDigest does nothing and leaves the digest untouched.
 */
package unnamed;

import java.security.MessageDigest;

public final class NoOpDigestUpdater implements DigestUpdater {
    public static final NoOpDigestUpdater instance = new NoOpDigestUpdater();

    @Override
    public void updateDigest(final MessageDigest messageDigest) {

    }
}
