package unnamed;

/**
 * Hands a WeChat prepay order (as pay/weixin/AddOrder.aspx gives it) to WeChat.
 */
public interface PayApi {
    void sendPayRequest(String appId, String partnerId, String prepayId, String nonceStr,
                        String timestamp, String sign);
}
