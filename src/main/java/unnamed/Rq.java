package unnamed;

import javax.annotation.Nullable;

public final class Rq {
    @Nullable
    public final zq a;
    @Nullable
    public final Dq b;

    /**
     * Returns false for any response.c outside the listed values. 302 and 307 also need an Expires
     * header or one of the three checked response.a() values. Any pass still fails if
     * response.a().b or request.a().b is set.
     */
    public static boolean a(Dq response, zq request) {
        switch (response.c) {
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
                if (response.f.c("Expires") == null && response.a().c == -1 && !response.a().f && !response.a().e) {
                    return false;
                }
                break;
            default:
                return false;
        }

        return !response.a().b && !request.a().b;
    }

    public Rq(zq request, Dq response) {
        this.a = request;
        this.b = response;
    }
}
