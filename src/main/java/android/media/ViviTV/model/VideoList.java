package android.media.ViviTV.model;

import java.util.ArrayList;

/**
 * One page of a video list. Gson fills the fields from the keys of the same names.
 */
public class VideoList {

    // 视频列表
    public ArrayList<VideoInfo> video;
    // 视频总数
    public int video_count;
    // 总页数
    public int maxpage;
    // 每页数量; readers take 15 when it is absent
    public int zurpage;
}
