/*
 * Declares session operations over okhttp3 requests and responses: opening, loading, building a
 * cache request, copying, listening and closing.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheRequest;

public interface DocumentSession {

    CacheRequest query(Response response);

    void close();

    void addListener(Rq strategy);

    Response load(Request request);

    void open(Request request);

    void copy(Response first, Response second);
}
