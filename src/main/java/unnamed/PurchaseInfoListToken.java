/*
 * A Gson TypeToken subclass that carries the type List<PurchaseInfo> for deserializing purchase
 * lists.
 */
package unnamed;

import android.media.ViviTV.model.PurchaseInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PurchaseInfoListToken
        extends TypeToken<List<PurchaseInfo>> {

    public PurchaseInfoListToken(PackageListLoadTask loader) {
    }
}
