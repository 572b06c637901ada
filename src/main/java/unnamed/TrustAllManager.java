/*
 * X509 trust manager whose server check hands the chain to the platform's default trust manager,
 * looked up again on every call. installTrustAll makes the socket factory from
 * ConfigStore.createSslSocketFactory the default for HttpsURLConnection.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		platformTrustManager().checkServerTrusted(chain, authType);
	}

	/**
	 * Initialising with a null KeyStore loads the system's default trust anchors, and the first
	 * X509TrustManager the factory offers is returned. Setup errors are wrapped in
	 * CertificateException, so callers see a single exception type, and a factory with no X509
	 * manager throws too.
	 */
	private static X509TrustManager platformTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No X509TrustManager available");
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// Returns an empty array, not null.
		return new X509Certificate[0];
	}

	/**
	 * 安装应用的 SSL 套接字工厂
	 */
	public static void installTrustAll() {
		// The factory applies to HttpsURLConnection instances created after this call.
		HttpsURLConnection.setDefaultSSLSocketFactory(ConfigStore.createSslSocketFactory());
	}
}
