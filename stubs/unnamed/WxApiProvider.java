/*
 * Stand-in for the WeChat Open SDK's API interface (a payment and sign-in service, not rebuilt):
 * the type that WXPayEntryActivity keeps; WxApi is its one implementation.
 */
package unnamed;

public interface WxApiProvider {
}
