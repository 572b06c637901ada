/*
 * Declares one interception step that takes an empty Chain marker type and returns an okhttp3
 * Response.
 */
package unnamed;

import okhttp3.Response;

public interface Interceptor {
    interface Chain {
    }
    
    Response intercept(final Interceptor.Chain chain);
}
