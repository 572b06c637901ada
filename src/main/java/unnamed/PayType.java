package unnamed;

/**
 * The ways the purchase screen pays an order (PurchaseActivity.payType, read by PayOrderTask).
 */
public enum PayType {
    ALI_PAY,
    WX_PAY
}
