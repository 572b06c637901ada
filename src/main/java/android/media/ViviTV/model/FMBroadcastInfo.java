package android.media.ViviTV.model;

/**
 * An FM station in the radio list.
 */
public class FMBroadcastInfo {

    /**
     * 电台唯一标识
     */
    private String id;
    /**
     * 名字
     */
    private String fmName;
    /**
     * 声音地址
     */
    private String frequencyURL;
    /**
     * 图片
     */
    private String fmImage;
    private String fmType;
    /**
     * 是否收藏
     */
    private boolean hasCollection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFmName() {
        return fmName;
    }

    public void setFmName(String fmName) {
        this.fmName = fmName;
    }

    public String getFrequencyURL() {
        return frequencyURL;
    }

    public void setFrequencyURL(String frequencyURL) {
        this.frequencyURL = frequencyURL;
    }

    public String getFmImage() {
        return fmImage;
    }

    public void setFmImage(String fmImage) {
        this.fmImage = fmImage;
    }

    public String getFmType() {
        return fmType;
    }

    public void setFmType(String fmType) {
        this.fmType = fmType;
    }

    public boolean isHasCollection() {
        return hasCollection;
    }

    public void setHasCollection(boolean hasCollection) {
        this.hasCollection = hasCollection;
    }

}
