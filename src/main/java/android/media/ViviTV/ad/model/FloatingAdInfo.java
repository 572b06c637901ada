package android.media.ViviTV.ad.model;

import org.json.JSONObject;

/**
 * An image that floats in one corner of the player. The JSON object is {"sn", "url",
 * "duration", "location", "transparency"}; location is one of the places below, and any other
 * value (2 is sent for it) puts the ad in the right top corner.
 */
public class FloatingAdInfo extends BaseAdInfo {

    public static final int LEFT_TOP = 1;
    public static final int LEFT_BOTTOM = 3;
    public static final int RIGHT_BOTTOM = 4;

    /**
     * Null or empty JSON leaves every field as it was. A missing sn becomes "", a missing
     * location 0 (right top) and a missing transparency 1 (opaque). A missing url or duration
     * keeps the earlier values and skips the rest.
     */
    public void assignFromJson(JSONObject json) {
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            setSn(json.optString("sn"));
            setContent(json.getString("url"));
            setDuration(json.getInt("duration"));
            setLocation(json.optInt("location"));
            setTransparency((float) json.optDouble("transparency", 1.0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
