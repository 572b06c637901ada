package unnamed;

import android.media.ViviTV.activity.PurchaseActivity;
import android.media.ViviTV.model.BuyGoldOrder;

/**
 * The Alipay screen's callback for one order: a paid answer is handed to the purchase screen.
 */
public class PurchaseOrderTask implements PurchaseCallback {
   public final PurchaseActivity activity;
   public final BuyGoldOrder order;

   public PurchaseOrderTask(PurchaseActivity activity, BuyGoldOrder order) {
      this.activity = activity;
      this.order = order;
   }

   @Override
   public void onPaid() {
      activity.markPaid(order.getRecordId());
   }
}
