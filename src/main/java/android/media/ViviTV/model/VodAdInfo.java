package android.media.ViviTV.model;

import android.media.ViviTV.ad.model.FloatingAdInfo;
import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.ad.model.SubtitleAdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads of one video from ad/vod_ad:
 * {"contentEnabled": bool, "front": [multimedia ad], "left": [multimedia ad],
 * "middle": [[multimedia ad], ...], "floating": floating ad, "subtitle": [subtitle ad],
 * "pause": image URL, "stop": [multimedia ad], "stopProbability": bool}.
 * Each inner array of "middle" is one group of ads shown together at one point of the video.
 * Every key may be left out.
 */
public class VodAdInfo {

    /**
     * False means the video may not be played.
     */
    private boolean contentEnabled = true;
    private List<MultimediaAdInfo> frontAdList = new ArrayList<>();
    private List<MultimediaAdInfo> leftAdList = new ArrayList<>();
    private List<MultimediaAdInfo[]> middleAdList = new ArrayList<>();
    private FloatingAdInfo floatingAdInfo;
    private List<SubtitleAdInfo> subtitleAdList = new ArrayList<>();
    private String pauseAdUrl;
    private List<MultimediaAdInfo> stopList = new ArrayList<>();
    /**
     * True when pausing shows one stop ad picked at random, weighted by duration, instead of
     * playing the stop list in turn.
     */
    private boolean stopProbability;

    /**
     * The name keeps the spelling its callers use. A missing contentEnabled counts as true and a
     * missing stopProbability as false; missing lists stay empty, and a missing floating object
     * or pause URL leaves null. A "middle" entry that is not an array is skipped.
     */
    public void assignFormJSON(JSONObject json) {
        contentEnabled = json.optBoolean("contentEnabled", true);
        frontAdList = MultimediaAdInfo.listFromJson(json.optJSONArray("front"));
        leftAdList = MultimediaAdInfo.listFromJson(json.optJSONArray("left"));
        middleAdList = new ArrayList<>();
        JSONArray middle = json.optJSONArray("middle");
        if (middle != null) {
            for (int i = 0; i < middle.length(); i++) {
                JSONArray group = middle.optJSONArray(i);
                if (group == null) {
                    continue;
                }
                List<MultimediaAdInfo> ads = MultimediaAdInfo.listFromJson(group);
                middleAdList.add(ads.toArray(new MultimediaAdInfo[0]));
            }
        }
        JSONObject floating = json.optJSONObject("floating");
        if (floating != null) {
            floatingAdInfo = new FloatingAdInfo();
            floatingAdInfo.assignFromJson(floating);
        }
        subtitleAdList = SubtitleAdInfo.listFromJson(json.optJSONArray("subtitle"));
        pauseAdUrl = json.optString("pause", null);
        stopList = MultimediaAdInfo.listFromJson(json.optJSONArray("stop"));
        stopProbability = json.optBoolean("stopProbability", false);
    }

    public boolean isContentEnabled() {
        return contentEnabled;
    }

    public boolean hasFrontAd() {
        return frontAdList != null && frontAdList.size() != 0;
    }

    public List<MultimediaAdInfo> getFrontAdList() {
        return frontAdList;
    }

    public boolean hasLeftAd() {
        return leftAdList != null && leftAdList.size() != 0;
    }

    public List<MultimediaAdInfo> getLeftAdList() {
        return leftAdList;
    }

    public boolean hasMiddleAd() {
        return middleAdList != null && middleAdList.size() != 0;
    }

    public List<MultimediaAdInfo[]> getMiddleAdList() {
        return middleAdList;
    }

    public boolean hasFloatingAd() {
        return floatingAdInfo != null;
    }

    public FloatingAdInfo getFloatingAdInfo() {
        return floatingAdInfo;
    }

    public boolean hasSubtitleAd() {
        return subtitleAdList != null && subtitleAdList.size() != 0;
    }

    public List<SubtitleAdInfo> getSubtitleAdList() {
        return subtitleAdList;
    }

    public String getPauseAdUrl() {
        return pauseAdUrl;
    }

    public boolean hasStopList() {
        return stopList != null && stopList.size() != 0;
    }

    public List<MultimediaAdInfo> getStopList() {
        return stopList;
    }

    public boolean isStopProbability() {
        return stopProbability;
    }

}
