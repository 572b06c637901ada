/*
 * Hostname verifier that returns whatever the platform's default HttpsURLConnection verifier
 * decides for the given host and session.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SafeHostnameVerifier implements HostnameVerifier {
  @Override
  public boolean verify(String hostname, SSLSession session) {
    // Delegate to the platform's standard hostname check
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }

  public SafeHostnameVerifier() {
    super();
  }
}
