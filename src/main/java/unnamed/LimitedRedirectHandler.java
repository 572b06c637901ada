/*
 * Redirect handler that keeps the default decision but also follows 301 and 302 responses that the
 * default declines, for a limited number of calls.
 */
package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

    public final class LimitedRedirectHandler extends DefaultRedirectHandler {

        public int redirectCount = 0;

        public LimitedRedirectHandler(HttpConfig httpConfiguration) {
        }

        @Override
        public final boolean isRedirectRequested(HttpResponse httpResponse, HttpContext httpContext) {
            // The count goes up on every call, the first one included, so the override covers only
            // calls one through four; on the fifth call the count is 5 and fails the test below.
            // The count is never reset for an instance.
            this.redirectCount++;
            boolean isRedirectRequested = super.isRedirectRequested(httpResponse, httpContext);
            if (!isRedirectRequested && this.redirectCount < 5) {
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                if (statusCode == 301 || statusCode == 302) {
                    return true;
                }
            }
            return isRedirectRequested;
        }
    }
