/*
 * Asks MainApp's licenseManager to resolve a live-page URL and picks one stream URL from its JSON
 * reply. Both overloads send the same request string {"type":"live","url":...} and expect a reply
 * with an integer "code", where 0 means success, and a data.streams array of objects carrying url,
 * type and quality. The single-argument overload takes the first non-empty url; the other ranks
 * streams by how close their sharpness is to a requested level, wrapping each in LiveStreamInfo,
 * which derives its SharpnessEnum from the quality text.
 */
package cn.tordarel.siteparser;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.SharpnessEnum;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播解析工具类
 */
public class LiveParseUtils {
    /**
     * 直播解析
     *
     * @param url 直播地址
     * @return 第一个非空的流地址，失败时返回空串
     */
    public static final String parseLiveUrl(String url) {
        MainApp app = MainApp.instance;
        String result = "";
        // With no MainApp instance there is nothing to parse with, so the empty string is
        // returned.
        if (null == app) {
            return result;
        }
        String jsonStr = app.licenseManager.parse(String.format(Locale.CHINA, "{\"type\":\"live\",\"url\":\"%s\"}", url));
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A non-zero code, a missing key or malformed JSON ends in the empty string, because
            // getInt and getJSONObject throw for missing keys and the catch swallows the
            // exception.
            if (0 != jsonObject.getInt("code")) {
                return result;
            }
            JSONArray streams = jsonObject.getJSONObject("data").getJSONArray("streams");
            // Streams with an empty url are skipped; if none remain, the loop ends and the empty
            // string is returned.
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                String jsonUrl = stream.getString("url");
                if (!TextUtils.isEmpty(jsonUrl)) {
                    return jsonUrl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 直播解析
     *
     * @param url 直播地址
     * @param sharpness 确定清晰度，该参数有效且streams中存在目标清晰度或相关清晰度时，会筛选出对应清晰度视频，否则会选取列表第一个。
     * @param shouldRmvAuto 是否跳过清晰度为auto的流
     * @return 选中的流地址；解析失败时返回空串，没有可用流时返回null
     */
    public static final String parseLiveUrl(String url, SharpnessEnum sharpness, boolean shouldRmvAuto) {
        MainApp app = MainApp.instance;
        if (null == app) {
            return "";
        }
        String jsonStr = app.licenseManager.parse(String.format(Locale.CHINA, "{\"type\":\"live\",\"url\":\"%s\"}", url));

        List<LiveStreamInfo> streamInfoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.getInt("code") != 0)
                return "";

            LiveStreamInfo corspodSharp = null;
            int maxDis = Integer.MAX_VALUE;
            LiveStreamInfo nearSharp = null;
            JSONArray streams = jsonObject.getJSONObject("data").getJSONArray("streams");
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                // getString throws when a stream lacks url, type or quality, which aborts the
                // whole parse and returns the empty string instead of just skipping that stream.
                String streamUrl = stream.getString("url");
                String type = stream.getString("type");
                String quality = stream.getString("quality");

                // With shouldRmvAuto set, auto streams are dropped before ranking and cannot serve
                // as the first-stream fallback either.
                if (shouldRmvAuto && "auto".equalsIgnoreCase(quality))
                    continue;

                LiveStreamInfo streamInfo = new LiveStreamInfo();
                streamInfo.setQuality(quality);
                streamInfo.setUrl(streamUrl);
                streamInfo.setType(type);
                streamInfoList.add(streamInfo);

                // Streams whose quality gives no SharpnessEnum, and every stream when sharpness is
                // null, count only for the first-stream fallback.
                SharpnessEnum fetSharp = streamInfo.getSharpness();
                if (sharpness != null && fetSharp != null) {
                    // A later exact match overwrites an earlier one, so the last exact match in
                    // the array wins.
                    if (sharpness.getIndex() == fetSharp.getIndex()) {
                        corspodSharp = streamInfo;
                    } else {
                        int dis = Math.abs(sharpness.getIndex() - fetSharp.getIndex());
                        // The strict < keeps the first stream at a given distance. Example:
                        // requested index 3 with streams at indices 1, 4 and 2 gives distances 2,
                        // 1 and 1, so the stream at index 4 is kept.
                        if (dis < maxDis) {
                            maxDis = dis;
                            nearSharp = streamInfo;
                        }
                    }
                }

            }
            if (corspodSharp != null)
                return corspodSharp.getUrl();

            if (nearSharp != null)
                return nearSharp.getUrl();

            if (streamInfoList.size() > 0)
                return streamInfoList.get(0).getUrl();

            // null here means every stream was skipped or the array was empty, which callers must
            // tell apart from the empty string returned on failure.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Holds one parsed stream; setQuality is the only place sharpness is set, so sharpness stays
     * null until a quality is assigned.
     */
    public static class LiveStreamInfo {
        private String quality, type, url;
        private SharpnessEnum sharpness;

        public String getQuality() {
            return quality;
        }

        public SharpnessEnum getSharpness() {
            return sharpness;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setQuality(String quality) {
            this.quality = quality;
            this.sharpness = SharpnessEnum.getSharp(quality);
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
