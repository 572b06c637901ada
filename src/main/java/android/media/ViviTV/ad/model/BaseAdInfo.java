package android.media.ViviTV.ad.model;

import java.io.Serializable;
import java.util.List;

import unnamed.MediaItemInfo;

/**
 * Fields every ad shares: its sn, its content (an image or video URL, or the text of a subtitle
 * ad), how long it shows in seconds, where it sits and how transparent it is.
 */
public class BaseAdInfo implements MediaItemInfo, Serializable {

    private String sn;
    private String content;
    private int duration;
    /**
     * One of the FloatingAdInfo places; other ads leave it 0.
     */
    private int location;
    /**
     * Alpha of the shown image, from 0 (invisible) to 1 (opaque).
     */
    private float transparency = 1.0f;

    public BaseAdInfo() {
    }

    public BaseAdInfo(String sn, String content, int duration, float transparency) {
        this.sn = sn;
        this.content = content;
        this.duration = duration;
        this.transparency = transparency;
    }

    /**
     * Sum of the items' durations in seconds. A null list gives 0 and null items are skipped.
     */
    public static int getTotalDuration(List<? extends MediaItemInfo> list) {
        int total = 0;
        if (list == null) {
            return total;
        }
        for (MediaItemInfo item : list) {
            if (item != null) {
                total += item.getDurationSeconds();
            }
        }
        return total;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    @Override
    public int getDurationSeconds() {
        return this.getDuration();
    }

    @Override
    public String getSN() {
        return this.getSn();
    }

}
