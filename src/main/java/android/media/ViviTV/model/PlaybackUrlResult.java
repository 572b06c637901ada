package android.media.ViviTV.model;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 回看地址: the answer of a channel's playback list, {code, message, data:{"yyyyMMdd":{urls:
 * {"<hour>":"<url>"}}}}, as one entry per day with one URL per hour.
 */
public class PlaybackUrlResult {

    // 原始JSON
    private JSONObject originalJson;
    private int code;
    private String message;
    // 每天的回看地址
    private List<PlaybackUrlSingleDay> dataListAllDay;

    public void setOriginalJson(JSONObject originalJson) {
        this.originalJson = originalJson;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PlaybackUrlSingleDay> getDataListAllDay() {
        return dataListAllDay;
    }

    public void setDataListAllDay(List<PlaybackUrlSingleDay> dataListAllDay) {
        this.dataListAllDay = dataListAllDay;
    }

    /**
     * JSON objects keep no key order, so the days are put in date order (yyyyMMdd sorts as text)
     * and each day's URLs in hour order: numeric hours by value, anything else as text after
     * them.
     */
    public void sort() {
        if (dataListAllDay == null) {
            return;
        }
        Collections.sort(dataListAllDay, new Comparator<PlaybackUrlSingleDay>() {
            @Override
            public int compare(PlaybackUrlSingleDay d1, PlaybackUrlSingleDay d2) {
                return String.valueOf(d1.getDate()).compareTo(String.valueOf(d2.getDate()));
            }
        });
        for (PlaybackUrlSingleDay day : dataListAllDay) {
            if (day.getPlaybackUrlList() == null) {
                continue;
            }
            Collections.sort(day.getPlaybackUrlList(), new Comparator<PlaybackUrl>() {
                @Override
                public int compare(PlaybackUrl u1, PlaybackUrl u2) {
                    Integer h1 = parseHour(u1.getTime());
                    Integer h2 = parseHour(u2.getTime());
                    if (h1 != null && h2 != null) {
                        return h1.compareTo(h2);
                    }
                    if (h1 != null) {
                        return -1;
                    }
                    if (h2 != null) {
                        return 1;
                    }
                    return String.valueOf(u1.getTime()).compareTo(String.valueOf(u2.getTime()));
                }
            });
        }
    }

    private static Integer parseHour(String time) {
        try {
            return Integer.valueOf(time);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 单个回看地址: the hour as given in the answer and its URL.
     */
    public static class PlaybackUrl {

        private String time;
        private String url;

        public PlaybackUrl(String time, String url) {
            this.time = time;
            this.url = url;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 一天的回看地址. date is yyyyMMdd as given in the answer.
     */
    public static class PlaybackUrlSingleDay {

        private String date;
        private List<PlaybackUrl> playbackUrlList;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<PlaybackUrl> getPlaybackUrlList() {
            return playbackUrlList;
        }

        public void setPlaybackUrlList(List<PlaybackUrl> playbackUrlList) {
            this.playbackUrlList = playbackUrlList;
        }
    }
}
