/*
 * Stand-in for the WeChat Open SDK's event handler interface (a payment and sign-in service, not
 * rebuilt): the called member only.
 */
package unnamed;

public interface WxEventHandler {
    void onResp(BaseSdkResponse resp);
}
