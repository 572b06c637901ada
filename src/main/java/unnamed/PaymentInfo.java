package unnamed;

import java.io.Serializable;

/**
 * What the Alipay screen needs to have an order signed (intent extra "EXTRA_PAYMENT_INFO" of
 * AliPayActivity): the Alipay app id, the user, the login session and the order id.
 */
public class PaymentInfo implements Serializable {
    public final String appId;
    public final String userId;
    public final String sessionId;
    public final String orderId;

    public PaymentInfo(String appId, String userId, String sessionId, String orderId) {
        this.appId = appId;
        this.userId = userId;
        this.sessionId = sessionId;
        this.orderId = orderId;
    }
}
