package android.media.ViviTV.ad.model;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling text ad. The JSON object is {"sn", "content", "duration", "typeface", "color",
 * "speed"}: content is the text itself, typeface a font name for FontManager, color a colour
 * string such as "#FFFF00", and speed the marquee speed.
 */
public class SubtitleAdInfo extends BaseAdInfo {

    private static final float SPEED_DEFAULT = 1.0f;
    private String typeface;
    private int textColor = Color.WHITE;
    private float textSpeed = SPEED_DEFAULT;

    /**
     * Null or empty JSON leaves every field as it was. A missing sn becomes "". The optional
     * typeface, color and speed keep their defaults (no font, white, 1) when absent; a color that
     * cannot be parsed also leaves white. A missing content or duration keeps the earlier values
     * and skips the rest.
     */
    public void assignFromJson(JSONObject json) {
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            setSn(json.optString("sn"));
            setContent(json.getString("content"));
            setDuration(json.getInt("duration"));
            setTypeface(json.optString("typeface", null));
            setTextSpeed((float) json.optDouble("speed", SPEED_DEFAULT));
            if (json.has("color")) {
                setTextColor(Color.parseColor(json.getString("color")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One ad per object of the array; a null array gives an empty list.
     */
    public static List<SubtitleAdInfo> listFromJson(JSONArray array) {
        List<SubtitleAdInfo> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            SubtitleAdInfo info = new SubtitleAdInfo();
            info.assignFromJson(array.optJSONObject(i));
            list.add(info);
        }
        return list;
    }

    public String getTypeface() {
        return typeface;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSpeed() {
        return textSpeed;
    }

    public void setTextSpeed(float textSpeed) {
        this.textSpeed = textSpeed;
    }

}
