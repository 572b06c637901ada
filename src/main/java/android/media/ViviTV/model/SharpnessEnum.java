package android.media.ViviTV.model;

import java.util.ArrayList;

/**
 * 清晰度. The ordinal picks the YouTube quality in VodPlayFragment (0 small, 1 medium, 2 large,
 * 3 and 6 hd720, 4 and 7 hd1080, 5 auto), so the order of the constants matters. index is the
 * rank the players sort and compare by, and the server's numeric Quality is that index.
 */
public enum SharpnessEnum {

    // 流畅
    SMOOTH(0, "Smooth"),
    // 标清
    SD(1, "SD"),
    // 高清
    HD(2, "HD"),
    // 超清
    SUPER(3, "Super HD"),
    // 蓝光
    BLUE_RAY(4, "Blu-ray"),
    // 自动
    AUTO(5, "Auto"),
    P720(6, "720P"),
    P1080(7, "1080P");

    private final int index;
    private final String displayName;

    SharpnessEnum(int index, String displayName) {
        this.index = index;
        this.displayName = displayName;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The label shown in the quality picker.
     */
    public String getName() {
        return displayName;
    }

    /**
     * The constant with this index; an unknown index gives SD, so a play URL always has a
     * sharpness to compare.
     */
    public static SharpnessEnum getSharp(int index) {
        for (SharpnessEnum sharp : values()) {
            if (sharp.index == index) {
                return sharp;
            }
        }
        return SD;
    }

    /**
     * Matches a quality text such as "auto", "SD" or "1080P" against the constant names and the
     * labels, ignoring case. Returns null for an empty or unknown text.
     */
    public static SharpnessEnum getSharp(String quality) {
        if (quality == null || quality.length() == 0) {
            return null;
        }
        for (SharpnessEnum sharp : values()) {
            if (sharp.name().equalsIgnoreCase(quality) || sharp.displayName.equalsIgnoreCase(quality)) {
                return sharp;
            }
        }
        return null;
    }

    /**
     * Picks from the offered qualities the one closest to the wanted one: the wanted one itself
     * when offered, otherwise the one with the nearest index (the earlier one on a tie). Without a
     * wanted quality the first offered one is taken; with nothing offered the wanted one is kept.
     */
    public static SharpnessEnum getSuitSharp(SharpnessEnum wanted, ArrayList<SharpnessEnum> offered) {
        if (offered == null || offered.isEmpty()) {
            return wanted;
        }
        if (wanted == null) {
            return offered.get(0);
        }
        if (offered.contains(wanted)) {
            return wanted;
        }
        SharpnessEnum nearest = null;
        int minDistance = Integer.MAX_VALUE;
        for (SharpnessEnum sharp : offered) {
            if (sharp == null) {
                continue;
            }
            int distance = Math.abs(sharp.index - wanted.index);
            if (distance < minDistance) {
                minDistance = distance;
                nearest = sharp;
            }
        }
        return nearest == null ? wanted : nearest;
    }
}
