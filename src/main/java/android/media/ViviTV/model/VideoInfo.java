package android.media.ViviTV.model;

import java.io.Serializable;

/**
 * 视频列表项 as the list, search, label and recommend answers give it.
 */
public class VideoInfo implements Serializable {

    // 视频id
    public int id;
    // 标题
    public String title;
    // 海报地址
    public String img;
    // 评分, as text
    public String mark;
    // 来源, "y" = YouTube
    private String source;
    // 视频类型: 1 免费, 2 VVIP, 3 VIP
    private int videoType;
    // 总集数
    private int episodeCount;
    // 已更新集数
    private int updateEpisodeCount;
    // 宽海报地址
    private String widePosterUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isYoutubeSource() {
        return "y".equals(source);
    }

    public int getVideoType() {
        return videoType;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public int getUpdateEpisodeCount() {
        return updateEpisodeCount;
    }

    public String getWidePosterUrl() {
        return widePosterUrl;
    }
}
