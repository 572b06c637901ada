package unnamed;

import okhttp3.Request;
import okhttp3.Response;

import javax.annotation.Nullable;

public final class Rq {
    @Nullable
    public final Request a;
    @Nullable
    public final Response b;

    /**
     * Returns false for any response code outside the listed values. 302 and 307 also need an
     * Expires header or one of the three checked cache-control values. Any pass still fails if
     * the response or the request says no-store.
     */
    public static boolean a(Response response, Request request) {
        switch (response.code()) {
            case 200:
            case 203:
            case 204:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
            case 410:
            case 414:
            case 501:
                break;
            case 302:
            case 307:
                // these codes need an Expires header or explicit cache directives
                if (response.header("Expires") == null && response.cacheControl().maxAgeSeconds() == -1 && !response.cacheControl().isPublic() && !response.cacheControl().isPrivate()) {
                    return false;
                }
                break;
            default:
                return false;
        }

        return !response.cacheControl().noStore() && !request.cacheControl().noStore();
    }

    public Rq(Request request, Response response) {
        this.a = request;
        this.b = response;
    }
}
