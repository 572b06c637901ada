package android.media.ViviTV.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A recommended app from GetAppInfo. Besides the AppBean fields, gson fills versionCode from
 * VersionCode, which is compared with the installed app before a download, and downloadUrl, the
 * APK that AppInstallHelper downloads, and pictures, the screenshots that the details show.
 */
public class RecommendAppInfo extends AppBean {

    @SerializedName("VersionCode")
    private int versionCode;

    @SerializedName("DownloadUrl")
    private String downloadUrl;

    @SerializedName("AppPics")
    private List<String> pictures;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public List<String> getPictures() {
        return pictures;
    }

}
