/*
 * Pairs a PurchaseActivity with one BuyGoldOrder, both set once in the constructor, as an
 * OrderViewBinder with no methods of its own.
 */
package unnamed;

import android.media.ViviTV.activity.PurchaseActivity;
import android.media.ViviTV.model.BuyGoldOrder;

public class OrderViewHolder implements OrderViewBinder {
   public final PurchaseActivity activity;
   public final BuyGoldOrder order;

   public OrderViewHolder(PurchaseActivity activity, BuyGoldOrder order) {
      this.activity = activity;
      this.order = order;
   }
}
