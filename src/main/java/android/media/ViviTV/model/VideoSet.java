package android.media.ViviTV.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 剧集: one episode of a source. fileID is what get_play_urls takes; playUrls holds the URLs
 * once they are known.
 */
public class VideoSet implements Serializable {

    // 文件id
    public String fileID;
    // 剧集名称
    public String setName;
    // 文件名称
    public String fileName;
    // 播放地址
    public ArrayList<VideoPlayUrl> playUrls;
    // VIP类型, 1 = 免费
    private int vipType;
    // VIP类型名称
    private String vipTypeName;
    // 是否可正片播放
    private boolean positivePlay;
    // 金币数
    private int money;
    // 文件排序号
    private int fileSortId;
    /**
     * Not from the server: marks the episode the details screen shows as playing.
     */
    private boolean bePlaying;

    public String getFileName() {
        return fileName;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void setVipTypeName(String vipTypeName) {
        this.vipTypeName = vipTypeName;
    }

    public boolean isPositivePlay() {
        return positivePlay;
    }

    public void setPositivePlay(boolean positivePlay) {
        this.positivePlay = positivePlay;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getFileSortId() {
        return fileSortId;
    }

    public void setFileSortId(int fileSortId) {
        this.fileSortId = fileSortId;
    }

    public boolean isBePlaying() {
        return bePlaying;
    }

    public void setBePlaying(boolean bePlaying) {
        this.bePlaying = bePlaying;
    }
}
