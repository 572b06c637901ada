package unnamed;

import android.media.ViviTV.activity.PurchaseActivity;
import android.media.ViviTV.model.BuyGoldOrder;

/**
 * This class only stores the activity and the order and declares no methods of its own.
 */
public class PurchaseOrderTask implements PurchaseCallback {
   public final PurchaseActivity activity;
   public final BuyGoldOrder order;

   public PurchaseOrderTask(PurchaseActivity activity, BuyGoldOrder order) {
      this.activity = activity;
      this.order = order;
   }
}
