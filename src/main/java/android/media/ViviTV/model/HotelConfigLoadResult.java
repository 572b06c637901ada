package android.media.ViviTV.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Result of loading the hotel config. fastjson reads the whole answer envelope into it, so the
 * config is its "data"; a failed load carries only errorCode.
 */
public class HotelConfigLoadResult {

    @JSONField(name = "data")
    private HotelConfigInfo info;

    /**
     * Client or server error of the load, 0 when none.
     */
    private int errorCode;

    private boolean succeed;

    public HotelConfigInfo getInfo() {
        return info;
    }

    public void setInfo(HotelConfigInfo info) {
        this.info = info;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSucceed() {
        return succeed;
    }

    /**
     * Marks a failed load with code and returns this.
     */
    public HotelConfigLoadResult error(int code) {
        this.errorCode = code;
        this.succeed = false;
        return this;
    }

    /**
     * Sets the success flag and returns this.
     */
    public HotelConfigLoadResult succeed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }
}
