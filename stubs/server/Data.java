package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's backend: the data folder (small JSON files), read at each call so an
 * edited file counts at once, with the look-ups the answers share.
 */
public class Data {

    public final File dir;

    public Data(File dir) {
        this.dir = dir;
    }

    /**
     * A file of the data folder, e.g. "live.json"; a missing file reads as JSON null.
     */
    public JsonElement read(String name) throws IOException {
        File file = new File(dir, name);
        if (!file.isFile()) {
            return JsonNull.INSTANCE;
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public JsonObject object(String name) throws IOException {
        JsonElement element = read(name);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /**
     * The array under key of a file's top object, or an empty one.
     */
    public JsonArray array(String name, String key) throws IOException {
        JsonElement element = object(name).get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /**
     * The first object of the array whose key field equals value (compared as text), or null.
     */
    public static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : array) {
            if (element.isJsonObject()) {
                JsonElement field = element.getAsJsonObject().get(key);
                if (field != null && !field.isJsonNull() && value.equals(field.getAsString())) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Page pageNum (from 1) of pageSize elements; past the end an empty array.
     */
    public static JsonArray page(JsonArray array, int pageNum, int pageSize) {
        JsonArray result = new JsonArray();
        if (pageNum < 1 || pageSize < 1) {
            return result;
        }
        for (int i = (pageNum - 1) * pageSize; i < array.size() && i < pageNum * pageSize; i++) {
            result.add(array.get(i));
        }
        return result;
    }

    public static JsonArray list(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    public static String text(JsonObject object, String key, String def) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? def : element.getAsString();
    }

    public static int number(JsonObject object, String key, int def) {
        JsonElement element = object == null ? null : object.get(key);
        try {
            return element == null || element.isJsonNull() ? def : element.getAsInt();
        } catch (Exception e) {
            return def;
        }
    }
}
