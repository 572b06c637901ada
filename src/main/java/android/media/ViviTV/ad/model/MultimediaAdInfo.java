package android.media.ViviTV.ad.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An image or video ad (front, left, middle, pause-stop and channel-switch ads). The JSON object
 * is {"sn", "url", "duration", "transparency"}.
 */
public class MultimediaAdInfo extends CacheableAdInfo {

    /**
     * Null or empty JSON leaves every field as it was. A missing sn becomes "" and a missing
     * transparency 1 (opaque). The setters run in order, so a missing url or duration keeps the
     * earlier values and skips the rest.
     */
    public void assignFromJson(JSONObject json) {
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            setSn(json.optString("sn"));
            setContent(json.getString("url"));
            setDuration(json.getInt("duration"));
            setTransparency((float) json.optDouble("transparency", 1.0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One ad per object of the array; a null array gives an empty list.
     */
    public static List<MultimediaAdInfo> listFromJson(JSONArray array) {
        List<MultimediaAdInfo> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            MultimediaAdInfo info = new MultimediaAdInfo();
            info.assignFromJson(array.optJSONObject(i));
            list.add(info);
        }
        return list;
    }

    /**
     * False when other is null or when this ad has no sn.
     */
    public boolean hasSameSnWith(MultimediaAdInfo other) {
        return other != null && getSn() != null && getSn().equals(other.getSn());
    }

}
