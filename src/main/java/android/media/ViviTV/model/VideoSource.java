package android.media.ViviTV.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 播放源: one named source of a video and its episodes.
 */
public class VideoSource implements Serializable {

    // 播放源名称
    public String sourceName;
    // 剧集列表
    public ArrayList<VideoSet> sets;
}
