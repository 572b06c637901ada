package unnamed;

/**
 * The order a WeChat payment is for, kept by WXPayEntryActivity.pendingOrder until WeChat answers.
 */
public interface OrderViewBinder {
}
