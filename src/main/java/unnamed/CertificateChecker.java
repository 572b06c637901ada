/*
 * Maps an X509 certificate to a resulting certificate through one operation.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateChecker {
    X509Certificate check(X509Certificate certificate);
}
