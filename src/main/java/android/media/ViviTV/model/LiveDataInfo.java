package android.media.ViviTV.model;

import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveTypeInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 直播数据: the LiveChannel answer (or its "LiveData" object), read with Gson.
 */
public class LiveDataInfo {

    /**
     * 频道总数; LiveDataHelper refuses the data when it is not above 0.
     */
    @SerializedName("TvNum")
    private int tvNum;

    /**
     * 更新时间; the data is saved only when newer than the last one saved.
     */
    @SerializedName("Uptime")
    private long uptime;

    @SerializedName("TypeList")
    private List<LiveTypeInfo> liveTypeInfoList;

    @SerializedName("ChannelList")
    private List<LiveChannelInfo> liveChannelInfoList;

    /**
     * Client-side error of the load, 0 when it succeeded; not in the answer.
     */
    private transient int errorCode;

    public int getTvNum() {
        return tvNum;
    }

    public long getUptime() {
        return uptime;
    }

    public List<LiveTypeInfo> getLiveTypeInfoList() {
        return liveTypeInfoList;
    }

    public List<LiveChannelInfo> getLiveChannelInfoList() {
        return liveChannelInfoList;
    }

    public void setLiveChannelInfoList(List<LiveChannelInfo> liveChannelInfoList) {
        this.liveChannelInfoList = liveChannelInfoList;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
