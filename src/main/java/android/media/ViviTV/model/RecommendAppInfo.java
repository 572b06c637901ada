package android.media.ViviTV.model;

import com.google.gson.annotations.SerializedName;

/**
 * A recommended app from GetAppInfo. Besides the AppBean fields, gson fills versionCode from
 * VersionCode, which is compared with the installed app before a download, and downloadUrl, the
 * APK that AppInstallHelper downloads.
 */
public class RecommendAppInfo extends AppBean {

    @SerializedName("VersionCode")
    private int versionCode;

    @SerializedName("DownloadUrl")
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

}
