package android.media.ViviTV.model;

/**
 * A home tile for an installed app (the apps tab).
 */
public class AppItemInfo extends HomeItemInfo {

    private AppBean appBean;

    public AppItemInfo(AppBean appBean) {
        this.appBean = appBean;
    }

    public AppBean getAppBean() {
        return appBean;
    }
}
