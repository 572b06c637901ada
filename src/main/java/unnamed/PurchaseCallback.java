package unnamed;

/**
 * Told by the Alipay screen (AliPayActivity.e) when its order is paid.
 */
public interface PurchaseCallback {
    void onPaid();
}
