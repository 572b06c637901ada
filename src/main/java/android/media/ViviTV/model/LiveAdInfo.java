package android.media.ViviTV.model;

import android.media.ViviTV.ad.model.FloatingAdInfo;
import android.media.ViviTV.ad.model.IntervalAdInfo;
import android.media.ViviTV.ad.model.MultimediaAdInfo;
import android.media.ViviTV.ad.model.SubtitleAdInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads of one live channel from ad/live_ad:
 * {"contentEnabled": bool, "subtitle": [subtitle ad], "floating": floating ad,
 * "middle": [multimedia ad], "interval": {"sn", "url", "duration", "interval"},
 * "middleUpthrust": bool, "channelSwitch": [multimedia ad]}.
 * Every key may be left out.
 */
public class LiveAdInfo {

    private String channelName;
    private String originJsonText;
    /**
     * False means the channel's content may not be shown.
     */
    private boolean contentEnabled = true;
    private List<SubtitleAdInfo> subtitleAdList = new ArrayList<>();
    private FloatingAdInfo floatingAdInfo;
    private List<MultimediaAdInfo> middleAdList = new ArrayList<>();
    /**
     * How often and for how long the middle ads are inserted.
     */
    private IntervalAdInfo intervalInsertAd;
    /**
     * True when a shown middle ad pushes the video aside instead of covering it.
     */
    private boolean middleAdUpthrust;
    private List<MultimediaAdInfo> channelSwitchAdList = new ArrayList<>();

    /**
     * A missing contentEnabled counts as true and a missing middleUpthrust as false. Missing
     * lists stay empty, and a missing floating or interval object leaves null.
     */
    public void assignFromJSON(JSONObject json) {
        contentEnabled = json.optBoolean("contentEnabled", true);
        subtitleAdList = SubtitleAdInfo.listFromJson(json.optJSONArray("subtitle"));
        JSONObject floating = json.optJSONObject("floating");
        if (floating != null) {
            floatingAdInfo = new FloatingAdInfo();
            floatingAdInfo.assignFromJson(floating);
        }
        middleAdList = MultimediaAdInfo.listFromJson(json.optJSONArray("middle"));
        JSONObject interval = json.optJSONObject("interval");
        if (interval != null) {
            intervalInsertAd = new IntervalAdInfo();
            intervalInsertAd.assignFromJson(interval);
        }
        middleAdUpthrust = json.optBoolean("middleUpthrust", false);
        channelSwitchAdList = MultimediaAdInfo.listFromJson(json.optJSONArray("channelSwitch"));
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setOriginJsonText(String originJsonText) {
        this.originJsonText = originJsonText;
    }

    public boolean isContentEnabled() {
        return contentEnabled;
    }

    public boolean hasSubtitleAd() {
        return subtitleAdList != null && subtitleAdList.size() != 0;
    }

    public List<SubtitleAdInfo> getSubtitleAdList() {
        return subtitleAdList;
    }

    public FloatingAdInfo getFloatingAdInfo() {
        return floatingAdInfo;
    }

    /**
     * Middle ads run only with both a non-empty list and the interval that times them.
     */
    public boolean hasMiddleAd() {
        return middleAdList != null && middleAdList.size() != 0 && intervalInsertAd != null;
    }

    public List<MultimediaAdInfo> getMiddleAdList() {
        return middleAdList;
    }

    public IntervalAdInfo getIntervalInsertAd() {
        return intervalInsertAd;
    }

    public boolean isMiddleAdUpthrust() {
        return middleAdUpthrust;
    }

    public boolean hasChannelSwitchAd() {
        return channelSwitchAdList != null && channelSwitchAdList.size() != 0;
    }

    public List<MultimediaAdInfo> getChannelSwitchAdList() {
        return channelSwitchAdList;
    }

}
