package android.media.ViviTV.model;

import com.google.gson.annotations.SerializedName;

/**
 * One order of GetOrderList.aspx. Gson fills the fields from GoldNum, PayTime, PayType ("alipay"
 * or "weixin"), TargetType ("Movie" or "VipPackage"), MovieName and OrderName.
 */
public class PurchaseListInfo {

    @SerializedName("GoldNum")
    private int goldNum;

    @SerializedName("PayTime")
    private String payTime;

    @SerializedName("PayType")
    private String payType;

    @SerializedName("TargetType")
    private String targetType;

    @SerializedName("MovieName")
    private String movieName;

    @SerializedName("OrderName")
    private String orderName;

    public int getGoldNum() {
        return goldNum;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getOrderName() {
        return orderName;
    }

}
