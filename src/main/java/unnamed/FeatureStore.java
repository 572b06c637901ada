package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

/**
 * Where the device fingerprint keeps its cached ids: a value in the app's preferences, and a
 * JSON file {key: value} in the external storage root. A read that fails gives "".
 */
public class FeatureStore {

    public static String readPrefs(Context context, String prefsName, String key) {
        try {
            return context.getSharedPreferences(prefsName, 0).getString(key, "");
        } catch (Throwable th) {
            return "";
        }
    }

    public static void writePrefs(Context context, String prefsName, String key, String value) {
        try {
            context.getSharedPreferences(prefsName, 0).edit().putString(key, value).apply();
        } catch (Throwable th) {
        }
    }

    public static String readFile(String fileName, String key) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            if (!file.exists()) {
                return "";
            }
            JSONObject json = new JSONObject(FileUtils.readFileToString(file, "UTF-8"));
            return json.optString(key, "");
        } catch (Throwable th) {
            return "";
        }
    }

    public static void writeFile(String fileName, String key, String value) {
        try {
            JSONObject json = new JSONObject();
            json.put(key, value);
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            FileUtils.writeStringToFile(file, json.toString(), "UTF-8");
        } catch (Throwable th) {
        }
    }
}
