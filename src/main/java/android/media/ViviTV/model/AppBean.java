/*
 * Describes one app entry in a list: what it is (package, name, server ID, icon URL), whether it
 * is installed or has an update, and where it sits (position and page index). The object carries
 * no logic beyond getters and setters. toString prints only the package, the name and the data
 * directory.
 */
package android.media.ViviTV.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills packageName, name, id and iconUrl from PackName, AppName, AppID and AppLogo. The
 * other fields are set locally; the icon and the launch intent are transient, which Gson and
 * serialization leave out.
 */
public class AppBean implements Serializable {

    /**
     * 应用包名
     */
    @SerializedName("PackName")
    private String packageName;
    /**
     * 应用名称
     */
    @SerializedName("AppName")
    private String name;
    /**
     * 应用数据目录
     */
    private String dataDir;
    /**
     * 应用图标
     */
    private transient Drawable icon;
    /**
     * 应用要跳转的Intent
     */
    private transient Intent launcherIntent;
    /**
     * 该应用是否安装
     */
    private boolean mInstalled;
    /**
     * Set through setLoading; as a non-transient field without an annotation, Gson reads and
     * writes it under its field name.
     */
    private boolean isLoading = false;

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * 是否有新版本
     */
    private boolean mHaveNewVersion;
    /**
     * 应用在列表中的位置
     */
    private int position;
    /**
     * 所在页面的索引
     */
    private int pageIndex;

    /**
     * Filled by Gson from the JSON key AppID.
     */
    @SerializedName("AppID")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Filled from AppLogo; this is a remote image address, unlike the local Drawable icon.
     */
    @SerializedName("AppLogo")
    private String iconUrl;//远端图片地址

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataDir() {
        return dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Null after Gson parsing or Java deserialization because the field is transient; it must be
     * set again locally.
     */
    public Intent getLauncherIntent() {
        return launcherIntent;
    }

    public void setLauncherIntent(Intent launcherIntent) {
        this.launcherIntent = launcherIntent;
    }

    /**
     * Also transient, so it is empty on any deserialized copy.
     */
    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isInstalled() {
        return mInstalled;
    }

    public void setInstalled(boolean mInstalled) {
        this.mInstalled = mInstalled;
    }

    public boolean isHaveNewVersion() {
        return mHaveNewVersion;
    }

    public void setHaveNewVersion(boolean mHaveNewVersion) {
        this.mHaveNewVersion = mHaveNewVersion;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Leaves out the ID, the icon and the install flags.
        sb.append("AppBean [packageName=").append(packageName).append(", name=").append(name).append(", dataDir=").append(dataDir).append("]");
        return sb.toString();
    }
}
