package android.media.ViviTV.model.persistent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.BaseConfig;

/**
 * 直播分类. Gson fills it from the LiveChannel answer; LiveDataHelper stores it with tId wrapped
 * as "(id)" and reads it back with the name of the current language.
 */
public class LiveTypeInfo extends BaseConfig {

    /**
     * 分类ID
     */
    @SerializedName("TId")
    private String tId;

    /**
     * 分类名称
     */
    @SerializedName("TName")
    private String tname;

    /**
     * 排序号，升序
     */
    @SerializedName("SortNum")
    private int sortNum;

    @SerializedName("VipType")
    private int vipType;

    /**
     * 分类密码，空时不需要密码
     */
    @SerializedName("Password")
    private String password;

    /**
     * 多语言名称; not stored in this table (LiveDataHelper saves them in LiveTypeMultiLang).
     */
    @SerializedName("LangItems")
    private List<LiveTypeMultiLang> langItems;

    public LiveTypeInfo() {
        super();
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<LiveTypeMultiLang> getLangItems() {
        return langItems;
    }

    /**
     * False for a null id on either side.
     */
    public boolean isTidEqualsWith(String tid) {
        return tId != null && tId.equals(tid);
    }
}
