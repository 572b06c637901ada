package android.media.ViviTV.model;

/**
 * 搜索热词. Clicking a hot word searches by its spelling initials, the same text the search box
 * takes.
 */
public class HotWordInfo {

    // 热词
    private String name;

    // 拼音首字母
    private String spellingFirstChar;

    public String getName() {
        return name;
    }

    public String getSpellingFirstChar() {
        return spellingFirstChar;
    }

    /**
     * The word as a list shows it.
     */
    @Override
    public String toString() {
        return name;
    }
}
