package android.media.ViviTV.model.persistent;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.Map;

import unnamed.BaseConfig;

/**
 * 节目单条目. Gson fills it from the "data" array of the EPG list, whose keys are the field
 * names; the translated names travel as a map from language id to name, stored as JSON text in
 * nameMultiLangJson.
 */
public class EpgItemInfo extends BaseConfig {

    /**
     * 条目ID
     */
    private String infoId;

    /**
     * 频道ID
     */
    private String channelId;

    /**
     * 播放日期 yyyy-MM-dd
     */
    private String playDate;

    /**
     * 播放时间 HH:mm
     */
    private String playTime;

    /**
     * 回看地址
     */
    private String playUrl;

    /**
     * 节目名称
     */
    private String programName;

    /**
     * nameMultiLang as JSON, the form the table keeps.
     */
    private String nameMultiLangJson;

    /**
     * 多语言节目名称, by language id ("1", "2", ...); not stored.
     */
    private Map<String, String> nameMultiLang;

    /**
     * Start time joined from playDate and playTime; not stored.
     */
    private transient Date playDateTime;

    public EpgItemInfo() {
        super();
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setNameMultiLangJson(String nameMultiLangJson) {
        this.nameMultiLangJson = nameMultiLangJson;
    }

    public Map<String, String> getNameMultiLang() {
        return nameMultiLang;
    }

    public void setPlayDateTime(Date playDateTime) {
        this.playDateTime = playDateTime;
    }

    /**
     * Rebuilds nameMultiLang from the stored JSON; an empty or broken text leaves it unset.
     */
    public void parseNameMultipleLanguage() {
        if (TextUtils.isEmpty(nameMultiLangJson)) {
            return;
        }
        try {
            nameMultiLang = new Gson().fromJson(nameMultiLangJson,
                    new TypeToken<Map<String, String>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name in the language with this id, else programName.
     */
    public String getProgramNameForLang(int langId) {
        if (nameMultiLang != null) {
            String name = nameMultiLang.get(String.valueOf(langId));
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return programName;
    }
}
