package android.media.ViviTV.model;

/**
 * 底部标签 (bottomBarItems: title, AssociateKey, ImgUrl). The key names the top-level array that
 * holds the tab's pages; "MenuListProfile" is the user centre.
 */
public class HomeTabItemInfo {

    private String title;

    private String associateKey;

    private String imgUrl;

    public HomeTabItemInfo(String title, String associateKey, String imgUrl) {
        this.title = title;
        this.associateKey = associateKey;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAssociateKey() {
        return associateKey;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
