package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's backend: the video lists of videos.json. A category's filters
 * (movie_filter_item: its genres, areas and years, the sort orders and its themes) and its videos
 * filtered and paged (movie_list_categoryitem, movie_list_themetype), a label's videos
 * (movie_list_label, by label or by label group), a label group's labels (GetLabeLlist.aspx) and a
 * star's info (GetStarInfo). A filter value "0" (or none) filters nothing. Lists are VideoList
 * pages: {video: [VideoInfo], video_count, maxpage, zurpage}.
 */
public class CatalogApi {

    /** Videos a page when the request names no size: small, so the few videos of the data page. */
    public static final int PAGE_SIZE = 3;

    public static void register(Server server) {
        Data data = server.data;
        server.route("movie_filter_item", request -> filters(server, data, request));
        server.route("movie_list_categoryitem", request -> list(server, data, request, false));
        server.route("movie_list_themetype", request -> list(server, data, request, false));
        server.route("movie_list_label", request -> list(server, data, request, true));
        server.route("GetLabeLlist.aspx", request -> labels(server, data, request));
        server.route("GetStarInfo", request -> star(server, data, request));
    }

    public static JsonObject option(String id, String name) {
        JsonObject option = new JsonObject();
        option.addProperty("itemID", id);
        option.addProperty("itemName", name);
        return option;
    }

    public static List<JsonObject> videos(Data data, String menuId) throws Exception {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement element : data.array("videos.json", "videos")) {
            if (menuId == null || menuId.equals(Data.text(element.getAsJsonObject(), "menuid", ""))) {
                videos.add(element.getAsJsonObject());
            }
        }
        return videos;
    }

    /**
     * The options of a field among the videos (each once, in order), after "全部" (all, "0").
     */
    public static JsonArray options(List<JsonObject> videos, String field) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonObject video : videos) {
            values.add(Data.text(video, field, ""));
        }
        JsonArray options = new JsonArray();
        options.add(option("0", "全部"));
        for (String value : values) {
            options.add(option(value, value));
        }
        return options;
    }

    /**
     * movie_filter_item (menuid): the category's name as title; item (its genres, sent back as
     * submenuid), area, year (newest first), sort, and themetype (its themes, the page's tabs).
     */
    public static Server.Answer filters(Server server, Data data, Server.Request request) throws Exception {
        String menuId = request.param("menuid", null);
        JsonObject category = Data.find(data.array("videos.json", "categories"), "id", menuId);
        if (category == null) {
            return Server.Answer.fail(1, "no such category");
        }
        List<JsonObject> videos = videos(data, menuId);
        JsonObject filters = new JsonObject();
        filters.addProperty("title", Data.text(category, "name", ""));
        filters.add("item", options(videos, "labels"));
        filters.add("area", options(videos, "area"));
        videos.sort(Comparator.comparing((JsonObject video) -> Data.text(video, "year", "")).reversed());
        filters.add("year", options(videos, "year"));
        JsonArray sort = new JsonArray();
        sort.add(option("0", "默认"));
        sort.add(option("year", "最新"));
        sort.add(option("score", "评分"));
        filters.add("sort", sort);
        JsonArray themes = new JsonArray();
        for (JsonElement theme : data.array("videos.json", "themes")) {
            if (menuId.equals(Data.text(theme.getAsJsonObject(), "menuid", ""))) {
                themes.add(option(Data.text(theme.getAsJsonObject(), "id", ""), Data.text(theme.getAsJsonObject(), "name", "")));
            }
        }
        filters.add("themetype", themes);
        return Server.Answer.ok(filters);
    }

    public static boolean matches(Server.Request request, String key, String value) {
        String wanted = request.param(key, "0");
        return "0".equals(wanted) || wanted.equals(value);
    }

    public static boolean contains(JsonElement ids, String id) {
        for (JsonElement element : Data.list(ids)) {
            if (element.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A page of videos: of the category (menuid) with its filters (submenuid the genre, area,
     * year, themetype) in the sort asked for; or, for labels, of the label (label) or of any label
     * of the group (labelarrid). page from 1, num videos a page (PAGE_SIZE by default).
     */
    public static Server.Answer list(Server server, Data data, Server.Request request, boolean byLabel) throws Exception {
        List<JsonObject> videos = new ArrayList<>();
        JsonObject group = Data.find(data.array("videos.json", "labelGroups"), "id", request.param("labelarrid", null));
        for (JsonObject video : videos(data, byLabel ? null : request.param("menuid", null))) {
            boolean wanted;
            if (byLabel) {
                wanted = contains(video.get("labelIds"), request.param("label", ""));
                for (JsonElement label : group == null ? new JsonArray() : Data.list(group.get("labels"))) {
                    wanted |= contains(video.get("labelIds"), label.getAsString());
                }
            } else {
                wanted = matches(request, "submenuid", Data.text(video, "labels", ""))
                        && matches(request, "area", Data.text(video, "area", ""))
                        && matches(request, "year", Data.text(video, "year", ""))
                        && ("0".equals(request.param("themetype", "0")) || contains(video.get("themes"), request.param("themetype", "")));
            }
            if (wanted) {
                videos.add(video);
            }
        }
        String sort = request.param("sort", "0");
        if ("year".equals(sort) || "score".equals(sort)) {
            videos.sort(Comparator.comparing((JsonObject video) -> Data.text(video, "year".equals(sort) ? "released" : "score", "")).reversed());
        }
        int size = request.intParam("num", PAGE_SIZE);
        JsonArray all = new JsonArray();
        for (JsonObject video : videos) {
            all.add(videoInfo(server, video));
        }
        JsonObject page = new JsonObject();
        page.add("video", Data.page(all, request.intParam("page", 1), size));
        page.addProperty("video_count", all.size());
        page.addProperty("maxpage", (all.size() + size - 1) / size);
        page.addProperty("zurpage", size);
        return Server.Answer.ok(page);
    }

    /**
     * A video as the lists show it (VideoInfo): id, title, poster, score, type (1 free, 3 VIP),
     * episodes.
     */
    public static JsonObject videoInfo(Server server, JsonObject video) {
        JsonObject info = new JsonObject();
        info.addProperty("id", Data.number(video, "id", 0));
        info.addProperty("title", Data.text(video, "name", ""));
        info.addProperty("img", VodApi.picture(server, "poster"));
        info.addProperty("widePosterUrl", VodApi.picture(server, "label"));
        info.addProperty("mark", Data.text(video, "score", ""));
        info.addProperty("videoType", VodApi.vipType(video));
        info.addProperty("episodeCount", Data.list(video.get("episodes")).size());
        info.addProperty("updateEpisodeCount", Data.list(video.get("episodes")).size());
        return info;
    }

    /**
     * GetLabeLlist.aspx (labelarrid): {labelInfoList: [{labelId, title, bgImageUrl}]} of the group.
     */
    public static Server.Answer labels(Server server, Data data, Server.Request request) throws Exception {
        JsonObject group = Data.find(data.array("videos.json", "labelGroups"), "id", request.param("labelarrid", null));
        if (group == null) {
            return Server.Answer.fail(1, "no such label group");
        }
        JsonArray labels = new JsonArray();
        for (JsonElement id : Data.list(group.get("labels"))) {
            JsonObject label = Data.find(data.array("videos.json", "labels"), "id", id.getAsString());
            if (label != null) {
                JsonObject info = new JsonObject();
                info.addProperty("labelId", Data.text(label, "id", ""));
                info.addProperty("title", Data.text(label, "name", ""));
                info.addProperty("bgImageUrl", VodApi.picture(server, "label"));
                labels.add(info);
            }
        }
        JsonObject result = new JsonObject();
        result.add("labelInfoList", labels);
        return Server.Answer.ok(result);
    }

    /**
     * GetStarInfo (starId): the star as StarInfo (infoId, name, avatarUrl, posterUrl).
     */
    public static Server.Answer star(Server server, Data data, Server.Request request) throws Exception {
        JsonObject star = Data.find(data.array("videos.json", "stars"), "id", request.param("starId", null));
        if (star == null) {
            return Server.Answer.fail(1, "no such star");
        }
        return Server.Answer.ok(VodApi.star(server, star));
    }
}
