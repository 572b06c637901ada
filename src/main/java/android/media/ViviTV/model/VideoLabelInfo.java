package android.media.ViviTV.model;

import java.io.Serializable;
import java.util.List;

/**
 * 视频标签: a label row of the label list screens and its videos. It is handed on as the
 * "videoLabelInfo" extra.
 */
public class VideoLabelInfo implements Serializable {

    // 标签id
    private int labelId;
    // 名称
    private String name;
    // 背景图片地址
    private String backgroundUrl;
    // 视频列表
    private List<VideoInfo> videoList;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public List<VideoInfo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoInfo> videoList) {
        this.videoList = videoList;
    }
}
