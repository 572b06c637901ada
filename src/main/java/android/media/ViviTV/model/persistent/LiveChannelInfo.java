package android.media.ViviTV.model.persistent;

import android.media.ViviTV.model.LiveSourceUrl;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.BaseConfig;

/**
 * 直播频道. Gson fills it from the LiveChannel answer. LiveDataHelper stores it with itemId
 * wrapped as "(a),(b)", the sources encrypted in sourceText and the favorite flag restored from
 * LiveRecode; decodeSources later fills tId and liveSources back in.
 */
public class LiveChannelInfo extends BaseConfig {

    /**
     * 频道ID
     */
    @SerializedName("VId")
    private int vId;

    /**
     * 频道名称
     */
    @SerializedName("Name")
    private String name;

    /**
     * 频道号
     */
    @SerializedName("Num")
    private int num;

    /**
     * 所属分类ID，多个用逗号分隔
     */
    @SerializedName("ItemId")
    private String itemId;

    @SerializedName("EpgId")
    private String epgId;

    @SerializedName("SortNum")
    private int sortNum;

    /**
     * 清晰度, "hd" shows the HD mark
     */
    @SerializedName("Quality")
    private String quality;

    /**
     * 1 = free; 3 shows the VIP mark
     */
    @SerializedName("VipType")
    private int vipType;

    /**
     * 回看节目地址
     */
    @SerializedName("PlaybackMetaUrl")
    private String playbackMetaUrl;

    /**
     * 收藏 1/0
     */
    private int favorite;

    /**
     * 播放源 JSON, encrypted with MediaEncHelper.
     */
    private String sourceText;

    /**
     * 多语言名称; stored in LiveChannelMultiLang.
     */
    @SerializedName("LangItems")
    private List<LiveChannelMultiLang> langItems;

    /**
     * 播放源; stored only as sourceText.
     */
    @SerializedName("Sources")
    private LiveSourceUrl[] liveSources;

    /**
     * itemId split at the commas, set by LiveDataHelper.decodeSources.
     */
    private transient String[] tId;

    /**
     * Index of the source being played.
     */
    private transient int lastSource;

    public LiveChannelInfo() {
        super();
    }

    public int getvId() {
        return vId;
    }

    public void setvId(int vId) {
        this.vId = vId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getEpgId() {
        return epgId;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getPlaybackMetaUrl() {
        return playbackMetaUrl;
    }

    public void setPlaybackMetaUrl(String playbackMetaUrl) {
        this.playbackMetaUrl = playbackMetaUrl;
    }

    public boolean isFavorite() {
        return favorite == 1;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite ? 1 : 0;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public List<LiveChannelMultiLang> getLangItems() {
        return langItems;
    }

    public LiveSourceUrl[] getLiveSources() {
        return liveSources;
    }

    public void setLiveSources(LiveSourceUrl[] liveSources) {
        this.liveSources = liveSources;
    }

    /**
     * The source at index, or null when there is none there.
     */
    public LiveSourceUrl getSourceUrl(int index) {
        if (liveSources == null || index < 0 || index >= liveSources.length) {
            return null;
        }
        return liveSources[index];
    }

    public String[] gettId() {
        return tId;
    }

    /**
     * The type id at index, or null when there is none there.
     */
    public String gettId(int index) {
        if (tId == null || index < 0 || index >= tId.length) {
            return null;
        }
        return tId[index];
    }

    public void settId(String[] tId) {
        this.tId = tId;
    }

    /**
     * Whether typeId is one of the channel's (wrapped) type ids.
     */
    public boolean isBelongsToType(String typeId) {
        if (tId == null || typeId == null) {
            return false;
        }
        for (String id : tId) {
            if (typeId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public int getLastSource() {
        return lastSource;
    }

    public void setLastSource(int lastSource) {
        this.lastSource = lastSource;
    }
}
