package android.media.ViviTV.model;

import android.media.ViviTV.ad.model.SubtitleAdInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide ads from ad/global_ad: {"subtitle": [subtitle ad, ...]}.
 */
public class GlobalAdInfo {

    private List<SubtitleAdInfo> subtitleAdList = new ArrayList<>();

    /**
     * A missing "subtitle" array leaves an empty list.
     */
    public void assignFromJSON(JSONObject json) {
        subtitleAdList = SubtitleAdInfo.listFromJson(json.optJSONArray("subtitle"));
    }

    public boolean hasSubtitleAd() {
        return subtitleAdList != null && subtitleAdList.size() != 0;
    }

    public List<SubtitleAdInfo> getSubtitleAdList() {
        return subtitleAdList;
    }

}
