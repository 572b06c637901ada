/*
 * Checks host names by handing every call to the HTTPS default verifier.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {

	/**
	 * Read once when the class loads, so a later change of the default is not seen here.
	 */
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
	
	@Override
	public boolean verify(String s, SSLSession session) {
		return PLATFORM_VERIFIER.verify(s, session);
	}
	
}
