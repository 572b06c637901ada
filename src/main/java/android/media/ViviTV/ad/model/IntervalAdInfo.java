/*
 * Ad info that repeats at an interval, filled from a JSON object and exposed through
 * IntervalSettings. An interval of zero, whether unset or sent as zero, reads back as 60 seconds.
 */
package android.media.ViviTV.ad.model;

import org.json.JSONObject;

import unnamed.IntervalSettings;
import unnamed.AppHelper;

public class IntervalAdInfo extends BaseAdInfo implements IntervalSettings {

    private static final int INTERVAL_DEFAULT = 60;
    private int interval;

    public void assignFromJson(JSONObject json) {
        // Null or empty JSON leaves every field unchanged.
        if (json == null || json.length() == 0) {
            return;
        }
        // A missing key throws and is only printed, so fields set before it keep their new values
        // and later ones keep their old values.
        try {
            setSn(AppHelper.getJsonString(json, "sn"));
            setContent(json.getString("url"));
            setDuration(json.getInt("duration"));
            setInterval(json.getInt("interval"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getInterval() {
        // An interval of 0 yields 60, while a negative interval is returned as is.
        if (this.interval == 0) {
            return INTERVAL_DEFAULT;
        }
        return this.interval;
    }

    @Override
    public int getIntervalSeconds() {
        return this.getInterval();
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

}
