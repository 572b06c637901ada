/*
 * Decides whether Apache HttpClient retries a failed request. A retryCount of 3 or more always
 * stops retrying, NoHttpResponseException always retries, and a socket or SSL exception retries
 * only when its message contains "Broken pipe".
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class NoHttpRetryHandler implements HttpRequestRetryHandler {
    public boolean retryRequest(IOException exception, int retryCount, HttpContext context) {
        if (retryCount >= 3) {
            return false;
        } else if ((Object) exception instanceof NoHttpResponseException) {
            return true;
        } else if ((!(exception instanceof SocketException) && !(exception instanceof SSLException))
                || exception.getMessage() == null) {
            return false;
        } else if (exception.getMessage().contains("Broken pipe")) {
            return true;
        } else {
            return false;
        }
    }
}
