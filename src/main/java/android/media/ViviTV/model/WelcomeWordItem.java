package android.media.ViviTV.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 酒店欢迎语, an entry of HotelConfigInfo's welcome word list (fastjson). The home top bar
 * re-filters the list every minute and shows the entries whose daily time window holds now.
 */
public class WelcomeWordItem {

    // 条目ID
    private String itemId;
    // 欢迎语
    private String content;
    /**
     * 每日开始/结束时间 "HH:mm"; with either empty the word plays all day, and an end before the
     * start runs past midnight.
     */
    private String startTime;
    private String endTime;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Whether the current local time lies in [startTime, endTime).
     */
    public boolean canPlayNow() {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return true;
        }
        // "HH:mm" texts compare in time order.
        String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        if (startTime.compareTo(endTime) <= 0) {
            return now.compareTo(startTime) >= 0 && now.compareTo(endTime) < 0;
        }
        return now.compareTo(startTime) >= 0 || now.compareTo(endTime) < 0;
    }
}
