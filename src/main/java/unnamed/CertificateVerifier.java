package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Subclasses decide how a peer's chain is checked for an auth method.
 */
public abstract class CertificateVerifier {

    // Returns the checked chain, or throws if it cannot be verified.
    public abstract List<Certificate> verifyCertificates(List<Certificate> chain, String authMethod)
            throws SSLPeerUnverifiedException;

}
