package android.media.ViviTV.model;

/**
 * 搜索热词. Clicking a hot word searches by its spelling initials, the same text the search box
 * takes.
 */
public class HotWordInfo {

    // 拼音首字母
    private String spellingFirstChar;

    public String getSpellingFirstChar() {
        return spellingFirstChar;
    }
}
