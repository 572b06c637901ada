package android.media.ViviTV.ad.model;

/**
 * An ad whose video can be played from a local cache. cacheUrl stays null until the player has
 * asked the video cache for the content.
 */
public class CacheableAdInfo extends BaseAdInfo {

    private String cacheUrl;

    public CacheableAdInfo() {
    }

    public CacheableAdInfo(String sn, String content, int duration, float transparency) {
        super(sn, content, duration, transparency);
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    public void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

}
