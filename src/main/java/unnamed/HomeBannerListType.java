package unnamed;

import android.media.ViviTV.model.HomeItemInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps the List<BannerInfo> type available to Gson despite erasure.
 */
public final class HomeBannerListType extends TypeToken<List<HomeItemInfo.BannerInfo>> {
    public HomeBannerListType() {
    }
}
