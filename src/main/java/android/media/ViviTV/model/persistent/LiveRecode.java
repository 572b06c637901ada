package android.media.ViviTV.model.persistent;

import unnamed.BaseConfig;

/**
 * 直播记录, one row per channel vid. It keeps what must survive LiveDataHelper rebuilding the
 * channel table: the favorite flag, the last watch duration and the source that last played.
 */
public class LiveRecode extends BaseConfig {

    // 频道ID
    private int vid;
    // 收藏 1/0
    private int favorite;
    // 上次观看时长 (ms)
    private long duration;
    // 上次播放成功的源索引
    private int lastsource;

    public LiveRecode() {
        super();
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLastsource(int lastsource) {
        this.lastsource = lastsource;
    }
}
