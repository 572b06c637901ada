/*
 * Holds one language's display name for a live channel category. Gson fills langId and name from
 * the JSON keys "LangId" and "Name". liveTypeId has no @SerializedName, so with Gson's default
 * naming it is matched by its own field name, or it is set through setLiveTypeId.
 */
package android.media.ViviTV.model.persistent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.BaseConfig;

/**
 * 直播分类多语言名称.
 */
public class LiveTypeMultiLang extends BaseConfig implements Serializable {

    /**
     * 语言ID
     */
    @SerializedName("LangId")
    private int langId;

    /**
     * 直播分类ID
     */
    private String liveTypeId;

    /**
     * 直播分类名称
     */
    @SerializedName("Name")
    private String name;

    public LiveTypeMultiLang() {
        super();
    }


    public int getLangId() {
        return langId;
    }

    public String getLiveTypeId() {
        return liveTypeId;
    }

    public String getName() {
        return name;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    public void setLiveTypeId(String liveTypeId) {
        this.liveTypeId = liveTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

}
