package unnamed;

import android.media.ViviTV.model.PurchaseListInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the order list of GetOrderList.aspx.
 */
public class OrderListTypeToken extends TypeToken<List<PurchaseListInfo>> {
    public final OrderListLoadTask task;

    public OrderListTypeToken(OrderListLoadTask task) {
        this.task = task;
    }
}
