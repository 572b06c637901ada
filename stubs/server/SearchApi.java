package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's backend: search. The videos come from videos.json, their initials (the
 * first letters of the names' pinyin) and the number of hot words from search.json, the live
 * channels from live.json. search (data=so, wd, page, num) gives one page of the videos whose name
 * holds the words or whose initials begin with them, as the app's VideoList; hot_words the
 * best-scored videos' names with their initials; /feed/videos.zip, outside the app's protocol, the
 * zipped feed of the system search: every video and live channel in the feed's keys.
 */
public class SearchApi {

    public static void register(Server server) {
        Data data = server.data;
        server.route("search", request -> search(data, request));
        server.route("hot_words", request -> hotWords(data));
    }

    public static String initials(Data data, JsonObject video) throws IOException {
        return Data.text(data.object("search.json").getAsJsonObject("initials"), Data.text(video, "id", ""), "");
    }

    public static Server.Answer search(Data data, Server.Request request) throws Exception {
        String words = request.param("wd", "").trim();
        if (words.isEmpty()) {
            return Server.Answer.fail(1, "no words");
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : data.array("videos.json", "videos")) {
            JsonObject video = element.getAsJsonObject();
            if (Data.text(video, "name", "").toLowerCase(Locale.ROOT).contains(words.toLowerCase(Locale.ROOT))
                    || initials(data, video).startsWith(words.toUpperCase(Locale.ROOT))) {
                found.add(videoInfo(video));
            }
        }
        int size = Math.max(1, request.intParam("num", 15));
        JsonObject list = new JsonObject();
        list.add("video", Data.page(found, request.intParam("page", 1), size));
        list.addProperty("video_count", found.size());
        list.addProperty("maxpage", (found.size() + size - 1) / size);
        list.addProperty("zurpage", size);
        return Server.Answer.ok(list);
    }

    /**
     * A video as the app's VideoInfo reads it.
     */
    public static JsonObject videoInfo(JsonObject video) {
        int episodes = Data.list(video.get("episodes")).size();
        JsonObject info = new JsonObject();
        info.addProperty("id", Data.number(video, "id", 0));
        info.addProperty("title", Data.text(video, "name", ""));
        info.addProperty("img", Data.text(video, "img", ""));
        info.addProperty("mark", Data.text(video, "score", ""));
        info.addProperty("videoType", VodApi.vipType(video));
        info.addProperty("episodeCount", episodes);
        info.addProperty("updateEpisodeCount", episodes);
        return info;
    }

    /**
     * HotWordInfo (name, spellingFirstChar) of the best-scored videos that have initials.
     */
    public static Server.Answer hotWords(Data data) throws Exception {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement element : data.array("videos.json", "videos")) {
            if (!initials(data, element.getAsJsonObject()).isEmpty()) {
                videos.add(element.getAsJsonObject());
            }
        }
        videos.sort((a, b) -> Double.compare(Double.parseDouble(Data.text(b, "score", "0")),
                Double.parseDouble(Data.text(a, "score", "0"))));
        JsonArray words = new JsonArray();
        for (JsonObject video : videos.subList(0, Math.min(videos.size(), Data.number(data.object("search.json"), "hotWordCount", 8)))) {
            JsonObject word = new JsonObject();
            word.addProperty("name", Data.text(video, "name", ""));
            word.addProperty("spellingFirstChar", initials(data, video));
            words.add(word);
        }
        return Server.Answer.ok(words);
    }

    /**
     * The feed {videos: [{t, description, sources, background, img, studio, id, category, isLive,
     * labels}]} as videos.json in a zip; a video's source is its first episode's file on this
     * server, a channel's its first stream.
     */
    public static void sendFeed(Server server, HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().equals("/feed/videos.zip")) {
                Server.send(exchange, 404, "not found");
                return;
            }
            Data data = server.data;
            JsonArray feed = new JsonArray();
            for (JsonElement element : data.array("videos.json", "videos")) {
                JsonObject video = element.getAsJsonObject();
                JsonArray sources = new JsonArray();
                for (JsonElement episode : Data.list(video.get("episodes"))) {
                    sources.add(server.baseUrl() + "files/" + Data.text(episode.getAsJsonObject(), "file", ""));
                }
                feed.add(feedItem(video, Data.text(video, "brief", ""), sources, Data.text(video, "img", ""),
                        Data.text(video, "director", ""), VodApi.category(data, video), 0, Data.text(video, "labels", "")));
            }
            for (JsonElement element : data.array("live.json", "channels")) {
                JsonObject channel = element.getAsJsonObject();
                JsonArray sources = new JsonArray();
                for (JsonElement source : Data.list(channel.get("sources"))) {
                    sources.add(Data.text(source.getAsJsonObject(), "url", ""));
                }
                StringBuilder types = new StringBuilder();
                for (JsonElement id : Data.list(channel.get("types"))) {
                    JsonObject type = Data.find(data.array("live.json", "types"), "id", id.getAsString());
                    types.append(types.length() == 0 ? "" : " ").append(Data.text(type, "name", ""));
                }
                feed.add(feedItem(channel, types.toString(), sources, Data.text(channel, "logo", ""), "", types.toString(), 1, ""));
            }
            JsonObject root = new JsonObject();
            root.add("videos", feed);
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
                zip.putNextEntry(new ZipEntry("videos.json"));
                zip.write(Server.GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, zipped.size());
            try (OutputStream out = exchange.getResponseBody()) {
                zipped.writeTo(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Server.send(exchange, 500, "error: " + e);
        } finally {
            exchange.close();
        }
    }

    public static JsonObject feedItem(JsonObject item, String description, JsonArray sources, String img, String studio,
                                      String category, int isLive, String labels) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", Data.text(item, "id", ""));
        entry.addProperty("t", Data.text(item, "name", ""));
        entry.addProperty("description", description);
        entry.add("sources", sources);
        entry.addProperty("background", img);
        entry.addProperty("img", img);
        entry.addProperty("studio", studio);
        entry.addProperty("category", category);
        entry.addProperty("isLive", isLive);
        entry.addProperty("labels", labels);
        return entry;
    }
}
