package android.media.ViviTV.model.persistent;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseConfig;

/**
 * 直播频道多语言名称.
 */
public class LiveChannelMultiLang extends BaseConfig {

    /**
     * 语言ID
     */
    @SerializedName("LangId")
    private int langId;

    /**
     * 频道ID (vId), set by LiveDataHelper before saving.
     */
    private int liveChannelId;

    /**
     * 频道名称
     */
    @SerializedName("Name")
    private String name;

    public LiveChannelMultiLang() {
        super();
    }

    public void setLiveChannelId(int liveChannelId) {
        this.liveChannelId = liveChannelId;
    }
}
