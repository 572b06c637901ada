package android.media.ViviTV.model;

import java.io.Serializable;
import java.util.List;

/**
 * 标签. A label group opened from a home item (the "LABELTYPE" extra), and each label that
 * GetLabeLlist.aspx lists for it.
 */
public class LabelInfo implements Serializable {

    // 标签id
    private String labelId;
    // 标题
    private String title;
    // 背景图片地址
    private String bgImageUrl;

    public LabelInfo(String title, String labelId) {
        this.title = title;
        this.labelId = labelId;
    }

    public LabelInfo(String title, String labelId, String bgImageUrl) {
        this.title = title;
        this.labelId = labelId;
        this.bgImageUrl = bgImageUrl;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getTitle() {
        return title;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    /**
     * The answer of GetLabeLlist.aspx.
     */
    public static class LabelResult {

        // 标签列表
        private List<LabelInfo> labelInfoList;

        public List<LabelInfo> getLabelInfoList() {
            return labelInfoList;
        }
    }
}
