package android.media.ViviTV.model;

/**
 * A start-up ad: adtype is "live" or "vod", adurl the image or video address, and imgOrVideo is
 * true for an image and false for a video once the launcher has sorted it.
 */
public class AdvertiseInfo {

    public String adtype;

    public String adurl;

    public boolean imgOrVideo;

}
