package android.media.ViviTV.model;

/**
 * The order that pay/BuyGoldOrderAdd.aspx creates. Gson reads it from the same object as the
 * "status" field, so its keys are the field names.
 */
public class BuyGoldOrder {

    /**
     * 订单号, used as the order id by both payment ways.
     */
    private int recordId;

    public int getRecordId() {
        return recordId;
    }

}
