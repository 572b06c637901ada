package android.media.ViviTV.model;

import java.io.Serializable;

/**
 * 明星信息, from the Stars list of a video and from GetStarInfo. It is handed to the star
 * details screen as the "STAR_INFO" extra.
 */
public class StarInfo implements Serializable {

    // 明星id
    private String infoId;
    // 姓名
    private String name;
    // 头像地址
    private String avatarUrl;
    // 海报地址, the star details background
    private String posterUrl;

    public String getInfoId() {
        return infoId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }
}
