package android.media.ViviTV.model;

import com.google.gson.annotations.SerializedName;

/**
 * A VIP package from GetVipPackageList. Gson fills the fields from PackID, PackName, GoldNum and
 * IsRecommend.
 */
public class PurchaseInfo {

    @SerializedName("PackID")
    private String packID;

    @SerializedName("PackName")
    private String packName;

    /**
     * 价格（金币）, kept as text because it is shown as it is.
     */
    @SerializedName("GoldNum")
    private String goldNum;

    /**
     * 是否推荐
     */
    @SerializedName("IsRecommend")
    private boolean recommend;

    public String getPackID() {
        return packID;
    }

    public String getPackName() {
        return packName;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public boolean isRecommend() {
        return recommend;
    }

}
