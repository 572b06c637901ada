package android.media.ViviTV.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情. Gson fills it from get_movie_info with the keys named like the fields; the album
 * answer (get_album_info) is copied in field by field. It travels between screens in the
 * "media" bundle entry, so everything it holds is Serializable.
 */
public class VideoDetailInfo implements Serializable {

    // 视频id
    public int id;
    // 标题
    public String title;
    // 类型名称 (电视剧, 动漫, ...)
    public String type;
    // 分类
    public String cate;
    // 导演
    public String director;
    // 演员
    public String actor;
    // 简介
    public String info;
    // 海报地址
    public String img;
    // 版本 (更新至第N集 ...)
    public String banben;
    // 播放源列表
    public ArrayList<VideoSource> playlist;
    // 专辑标签
    public ArrayList<VideoTagInfo> tagInfoList;
    // 相关推荐
    public ArrayList<VideoInfo> recommends;
    // 地区
    public String area;
    // 年份
    public String year;
    // 评分
    private String mark;
    // 更新信息
    private String updateInfo;
    // 订阅图片地址
    private String subscribeImgUrl;
    // 宽海报地址
    private String widePosterUrl;
    // 来源, "y" = YouTube
    private String source;
    // 主菜单类型名称
    private String mainMenuType;
    // 子菜单类型名称
    private String subMenuType;
    // 明星列表
    private List<StarInfo> starList;
    // 视频类型: 1 免费, 2 VVIP (金币), 3 VIP
    private int videoType;
    // 金币数
    private int goldNum;
    /**
     * 是否可正片播放. Starts true, as in the album answer where a missing IsPositivePlay means
     * playable.
     */
    private boolean hasPositivePlay = true;
    // 详情页显示方式, matched against DetailsLayout.displayMode
    private int displayMode;
    // 总时长
    private int videoTotalDuration;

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

    public String getCate() {
        return cate;
    }

    public String getDirector() {
        return director;
    }

    public String getActorsName() {
        return actor;
    }

    public String getImg() {
        return img;
    }

    public String getBanben() {
        return banben;
    }

    public ArrayList<VideoSource> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(ArrayList<VideoSource> playlist) {
        this.playlist = playlist;
    }

    public ArrayList<VideoTagInfo> getTagInfoList() {
        return tagInfoList;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getSubscribeImgUrl() {
        return subscribeImgUrl;
    }

    public void setSubscribeImgUrl(String subscribeImgUrl) {
        this.subscribeImgUrl = subscribeImgUrl;
    }

    public String getWidePosterUrl() {
        return widePosterUrl;
    }

    public String getSource() {
        return source;
    }

    public String getMainMenuType() {
        return mainMenuType;
    }

    public void setMainMenuType(String mainMenuType) {
        this.mainMenuType = mainMenuType;
    }

    public String getSubMenuType() {
        return subMenuType;
    }

    public void setSubMenuType(String subMenuType) {
        this.subMenuType = subMenuType;
    }

    public List<StarInfo> getStarList() {
        return starList;
    }

    public void setStarList(List<StarInfo> starList) {
        this.starList = starList;
    }

    public boolean hasStarList() {
        return starList != null && !starList.isEmpty();
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public boolean isHasPositivePlay() {
        return hasPositivePlay;
    }

    public void setHasPositivePlay(boolean hasPositivePlay) {
        this.hasPositivePlay = hasPositivePlay;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getVideoTotalDuration() {
        return videoTotalDuration;
    }

    /**
     * True when the first source has at least one episode.
     */
    public boolean hasVideoSets() {
        return playlist != null && !playlist.isEmpty()
                && playlist.get(0) != null
                && playlist.get(0).sets != null && !playlist.get(0).sets.isEmpty();
    }

    /**
     * The number of episodes of the first source, 0 without any.
     */
    public int getEpisodeCount() {
        return hasVideoSets() ? playlist.get(0).sets.size() : 0;
    }

    /**
     * The episode index itself when the first source has that episode, otherwise -1.
     */
    public int getPlayableSetIndex(int episodeIndex) {
        if (episodeIndex < 0 || episodeIndex >= getEpisodeCount()) {
            return -1;
        }
        return episodeIndex;
    }

    /**
     * The episode at episodeIndex of the source at sourceIndex, or null when either is out of
     * range.
     */
    public VideoSet getVideoSetBy(int sourceIndex, int episodeIndex) {
        if (playlist == null || sourceIndex < 0 || sourceIndex >= playlist.size()) {
            return null;
        }
        VideoSource videoSource = playlist.get(sourceIndex);
        if (videoSource == null || videoSource.sets == null || episodeIndex < 0 || episodeIndex >= videoSource.sets.size()) {
            return null;
        }
        return videoSource.sets.get(episodeIndex);
    }

    /**
     * 专辑标签: another album the video belongs to.
     */
    public static class VideoTagInfo implements Serializable {

        // 专辑id
        private int tagId;
        // 专辑名称
        private String tagName;
        // 专辑海报
        private String poster;

        public VideoTagInfo() {
        }

        public VideoTagInfo(int tagId, String tagName) {
            this.tagId = tagId;
            this.tagName = tagName;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }
    }
}
