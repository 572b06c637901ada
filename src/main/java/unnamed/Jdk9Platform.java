/*
 * OkHttp Platform for JDK 9 and later that handles ALPN through SSLParameters methods passed in as
 * reflective Method objects. configureTlsExtensions writes the offered protocol names with
 * setProtocolsMethod, and getSelectedProtocol reads the negotiated one with
 * getSelectedProtocolMethod. The constructor's methods have to match those call shapes: one takes
 * a String[] on SSLParameters, the other takes no argument on SSLSocket and returns a String.
 */
package unnamed;

import okhttp3.Protocol;
import okhttp3.internal.Util;
import okhttp3.internal.platform.Platform;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class Jdk9Platform extends Platform {

    public final Method getSelectedProtocolMethod;
    public final Method setProtocolsMethod;

    public Jdk9Platform(Method setProtocolsMethod, Method getSelectedProtocolMethod) {
        this.setProtocolsMethod = setProtocolsMethod;
        this.getSelectedProtocolMethod = getSelectedProtocolMethod;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        try {
            // getSSLParameters returns a copy, so the protocols are set on that copy and then
            // written back with setSSLParameters.
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            // The String[] is wrapped in an Object[] so that invoke passes it as one argument
            // instead of spreading it as varargs.
            setProtocolsMethod.invoke(sslParameters, new Object[]{(String[]) Platform.alpnProtocolNames(protocols).toArray(new String[0])});
            sslSocket.setSSLParameters(sslParameters);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown as an AssertionError, not returned to the caller.
            throw Util.assertionError("unable to set ssl parameters", (Exception) e);
        }
    }

    @Override
    @Nullable
    public String getSelectedProtocol(SSLSocket socket) {
        try {
            String protocol = (String) this.getSelectedProtocolMethod.invoke(socket);
            // Both null and an empty string mean that no protocol was negotiated, and both come
            // back as null.
            if (protocol == null || protocol.equals("")) {
                return null;
            }
            return protocol;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw Util.assertionError("unable to get selected protocols", (Exception) e);
        }
    }

    @Override
    public X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        // Extracting a trust manager from an SSLSocketFactory is refused on this platform, so
        // callers have to supply the trust manager themselves.
        throw new UnsupportedOperationException("clientBuilder.sslSocketFactory(SSLSocketFactory) not supported on JDK 9+");
    }
}
