package android.media.ViviTV.model.persistent;

import unnamed.BaseConfig;

/**
 * 自定义应用入口: the app a home "customAppEntry" tile was bound to, keyed by the tile's entryId.
 * Pre_launcher loads every row into AppEntryHelper at start-up.
 */
public class AppEntryInfo extends BaseConfig {

    /**
     * 入口ID (the entryId parameter of the tile's operation)
     */
    private String entryId;

    /**
     * 应用包名
     */
    private String packageName;

    /**
     * 应用名称
     */
    private String name;

    /**
     * 本地图标文件路径
     */
    private String iconPath;

    public AppEntryInfo() {
        super();
    }

    public String getEntryId() {
        return entryId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
