/*
 * Holds one search-history entry: a record id, the keyword searched, and the time it was added or
 * last changed. The time is kept as a String in whatever format the caller writes. No field is
 * checked or parsed here; every setter and the full constructor store values as given, including
 * null.
 */
package android.media.ViviTV.model.persistent;

import unnamed.BaseConfig;

/**
 * 搜索历史.
 */
public class SearchHistoryInfo extends BaseConfig {

    /**
     * 记录ID
     */
    private String infoId;

    /**
     * 搜索关键词
     */
    private String keyword;

    /**
     * 添加、修改时间.
     */
    private String updateDateTime;


    public SearchHistoryInfo() {
        super();
    }

    /**
     * Fills all three fields at once; the no-argument form leaves them null until the setters run.
     */
    public SearchHistoryInfo(String infoId, String keyword, String updateDateTime) {
        super();
        this.infoId = infoId;
        this.keyword = keyword;
        this.updateDateTime = updateDateTime;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getKeyword() {
        return keyword;
    }


    public String getUpdateDateTime() {
        return updateDateTime;
    }


    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

}
