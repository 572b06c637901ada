package android.media.ViviTV.model;

import java.io.Serializable;

/**
 * 视频分类: the menu (tid), sub-menu or theme type a video list is opened for, and its title.
 */
public class VideoTypeInfo implements Serializable {

    // 菜单id
    public String tid;
    // 名称
    public String name;
    // 子菜单id
    private String subTid;
    // 专题类型id
    private String themeTypeId;

    public String getSubTid() {
        return subTid;
    }

    public void setSubTid(String subTid) {
        this.subTid = subTid;
    }

    public String getThemeTypeId() {
        return themeTypeId;
    }

    public void setThemeTypeId(String themeTypeId) {
        this.themeTypeId = themeTypeId;
    }
}
