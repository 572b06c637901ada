package android.media.ViviTV.model;

/**
 * 字幕, one entry of the get_movie_srt answer. When hasConfig is set the subtitle brings its
 * own size, colour (an index into the app's colour table), location and time offset, which win
 * over the saved settings.
 */
public class ShooterSRTBean {

    // 字幕id
    private String id;
    // 字幕地址
    private String srtUrl;
    // 语言id
    private String langId;
    // 是否自带配置
    private boolean hasConfig;
    // 字体大小
    private int srtFontSize;
    // 字体颜色索引
    private int srtFontColorIndex;
    // 显示位置
    private int srtLocation;
    // 时间偏移
    private int srtTimes;

    public String getId() {
        return id;
    }

    public String getSrtUrl() {
        return srtUrl;
    }

    public String getLangId() {
        return langId;
    }

    public boolean getHasConfig() {
        return hasConfig;
    }

    public int getSrtFontSize() {
        return srtFontSize;
    }

    public int getSrtFontColorIndex() {
        return srtFontColorIndex;
    }

    public int getSrtLocation() {
        return srtLocation;
    }

    public int getSrtTimes() {
        return srtTimes;
    }
}
