/*
 * Records a video's playback state so it can be listed and resumed later. The record holds the
 * video's id, title, version, image URL and type, which source and episode were chosen, the
 * position within it, three timestamps and a source string. The overloads fill more fields in
 * turn; anything a constructor does not take stays 0 or null. No field is checked, and none of the
 * numbers is given a unit or range here.
 */
package android.media.ViviTV.model.persistent;

import android.media.ViviTV.model.VideoDetailInfo;

import java.io.Serializable;

import unnamed.BaseConfig;

/**
 * Plain data holder; every getter returns its field as stored and every setter overwrites it
 * without checks.
 */
public class VodRecode extends BaseConfig implements Serializable {
    // 视频id
    private int vodId;
    // 标题
    private String title;
    //版本
    private String banben;
    //图片地址
    private String imgUrl;
    //类型
    private int type;
    // 播放源索引
    private int sourceIndex;
    //集数
    private int episodeIndex;
    //播放位置
    private int positon;
    //上次时间
    private long lastTime;
    // 崩溃时间
    private long crashTime;
    // 更新时间
    private long updateTime;
    // 来源
    private String source;


    public VodRecode() {
        super();
    }

    /**
     * Identity-only record: sourceIndex, episodeIndex and positon stay 0, the three times stay 0
     * and source stays null.
     */
    public VodRecode(int vodId, String title, String banben, String imgUrl, int type) {
        super();
        this.vodId = vodId;
        this.title = title;
        this.banben = banben;
        this.imgUrl = imgUrl;
        this.type = type;
    }

    /**
     * Adds the playback point (source, episode, position) to the identity fields; the times stay 0
     * and source stays null.
     */
    public VodRecode(int vodId, String title, String banben, String imgUrl,
                     int type, int sourceIndex, int episodeIndex, int positon) {
        super();
        this.vodId = vodId;
        this.title = title;
        this.banben = banben;
        this.imgUrl = imgUrl;
        this.type = type;
        this.sourceIndex = sourceIndex;
        this.episodeIndex = episodeIndex;
        this.positon = positon;
    }

    /**
     * Full record except source, which stays null until setSource is called.
     */
    public VodRecode(int vodId, String title, String banben, String imgUrl, int type,
                     int sourceIndex, int episodeIndex, int positon, long lastTime,
                     long crashTime, long updateTime) {
        super();
        this.vodId = vodId;
        this.title = title;
        this.banben = banben;
        this.imgUrl = imgUrl;
        this.type = type;
        this.sourceIndex = sourceIndex;
        this.episodeIndex = episodeIndex;
        this.positon = positon;
        this.lastTime = lastTime;
        this.crashTime = crashTime;
        this.updateTime = updateTime;
    }


    /**
     * The only constructor that sets every field.
     */
    public VodRecode(int vodId, String title, String banben, String imgUrl, int type,
                     int sourceIndex, int episodeIndex, int positon, long lastTime,
                     long crashTime, long updateTime, String source) {
        super();
        this.vodId = vodId;
        this.title = title;
        this.banben = banben;
        this.imgUrl = imgUrl;
        this.type = type;
        this.sourceIndex = sourceIndex;
        this.episodeIndex = episodeIndex;
        this.positon = positon;
        this.lastTime = lastTime;
        this.crashTime = crashTime;
        this.updateTime = updateTime;
        this.source = source;
    }

    /**
     * Copies id, title, version and image from the detail object, so videoDetailInfo must not be
     * null or this throws NullPointerException. The times stay 0 and source stays null.
     */
    public VodRecode(VideoDetailInfo videoDetailInfo, int type, int sourceIndex, int episodeIndex, int positon) {
        super();
        this.vodId = videoDetailInfo.getId();
        this.title = videoDetailInfo.getTitle();
        this.banben = videoDetailInfo.getBanben();
        this.imgUrl = videoDetailInfo.getImg();
        this.type = type;
        this.sourceIndex = sourceIndex;
        this.episodeIndex = episodeIndex;
        this.positon = positon;
    }


    public String getBanben() {
        return banben;
    }


    public long getCrashTime() {
        return crashTime;
    }


    public int getEpisodeIndex() {
        return episodeIndex;
    }


    public String getImgUrl() {
        return imgUrl;
    }

    public long getLastTime() {
        return lastTime;
    }


    /**
     * Name spelled "positon" throughout; the getter and setter match the field.
     */
    public int getPositon() {
        return positon;
    }


    public String getSource() {
        return source;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public String getTitle() {
        return title;
    }


    public int getType() {
        return type;
    }


    public long getUpdateTime() {
        return updateTime;
    }


    public int getVodId() {
        return vodId;
    }


    public void setBanben(String banben) {
        this.banben = banben;
    }


    public void setCrashTime(long crashTime) {
        this.crashTime = crashTime;
    }


    public void setEpisodeIndex(int episodeIndex) {
        this.episodeIndex = episodeIndex;
    }


    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }


    public void setPositon(int positon) {
        this.positon = positon;
    }


    public void setSource(String source) {
        this.source = source;
    }


    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setType(int type) {
        this.type = type;
    }


    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


    public void setVodId(int vodId) {
        this.vodId = vodId;
    }

}
