/*
 * Stand-in for the WeChat Open SDK's answer (a payment and sign-in service, not rebuilt): its type
 * (1 sign-in, 2 share, 5 pay) and error code (0 done, -1 failed, -2 cancelled, -4 refused).
 */
package unnamed;

public class BaseSdkResponse {
    public final int type;
    public int errCode;

    public BaseSdkResponse(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
