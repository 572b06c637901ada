package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's backend: a video's details. Videos, their episodes and stars come from
 * videos.json. get_movie_info gives the details as the app's VideoDetailInfo reads them (Gson,
 * the model's field names); get_album_info gives the older album form that
 * AppHelper.getVideoDetail reads key by key (AblumID, Title, ..., Stars, AlbumList, VideoList).
 * Both take the video id as movieid; an id that is not in the data answers code 1 (no data). An
 * episode's play URL is its file under the server's own /files/.
 */
public class VodApi {

    public static void register(Server server) {
        Data data = server.data;
        server.route("get_movie_info", request -> movieInfo(server, data, request));
        server.route("get_album_info", request -> albumInfo(data, request));
    }

    public static JsonObject video(Data data, Server.Request request) throws Exception {
        return Data.find(data.array("videos.json", "videos"), "id", request.param("movieid", null));
    }

    /**
     * The video type the details show: 3 (VIP) for a vip video, 1 (free) otherwise.
     */
    public static int vipType(JsonObject video) {
        return "1".equals(Data.text(video, "vip", "0")) ? 3 : 1;
    }

    public static String category(Data data, JsonObject video) throws Exception {
        JsonObject category = Data.find(data.array("videos.json", "categories"), "id", Data.text(video, "menuid", null));
        return Data.text(category, "name", "");
    }

    /**
     * The video's stars in StarInfo's fields (infoId, name, avatarUrl, posterUrl).
     */
    public static JsonArray stars(Data data, JsonObject video) throws Exception {
        JsonArray stars = new JsonArray();
        for (JsonElement id : Data.list(video.get("stars"))) {
            JsonObject star = Data.find(data.array("videos.json", "stars"), "id", id.getAsString());
            if (star == null) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("infoId", Data.text(star, "id", ""));
            info.addProperty("name", Data.text(star, "name", ""));
            info.addProperty("avatarUrl", Data.text(star, "avatar", ""));
            info.addProperty("posterUrl", Data.text(star, "poster", ""));
            stars.add(info);
        }
        return stars;
    }

    public static String actors(JsonArray stars) {
        StringBuilder actors = new StringBuilder();
        for (JsonElement star : stars) {
            actors.append(actors.length() == 0 ? "" : " ").append(star.getAsJsonObject().get("name").getAsString());
        }
        return actors.toString();
    }

    /**
     * "更新至第N集" for a series, empty for a single film.
     */
    public static String updateInfo(JsonObject video) {
        int count = Data.list(video.get("episodes")).size();
        return count > 1 ? "更新至第" + count + "集" : "";
    }

    /**
     * The version line: "共N集", N the episodes there are.
     */
    public static String banben(JsonObject video) {
        return "共" + Data.list(video.get("episodes")).size() + "集";
    }

    /**
     * The release date (the details show its first four characters, the year), else the year.
     */
    public static String year(JsonObject video) {
        return Data.text(video, "released", Data.text(video, "year", ""));
    }

    /**
     * VideoDetailInfo: one source ("MediaTV", as the album form names it) with the episodes
     * (VideoSet: fileID, setName, fileName, playUrls of VideoPlayUrl), the stars, and the other
     * videos of the same category as recommends (VideoInfo).
     */
    public static Server.Answer movieInfo(Server server, Data data, Server.Request request) throws Exception {
        JsonObject video = video(data, request);
        if (video == null) {
            return Server.Answer.fail(1, "no such video");
        }
        int vipType = vipType(video);
        JsonArray sets = new JsonArray();
        int sort = 0;
        for (JsonElement element : Data.list(video.get("episodes"))) {
            JsonObject episode = element.getAsJsonObject();
            String file = Data.text(episode, "file", "");
            JsonObject url = new JsonObject();
            url.addProperty("playurl", server.baseUrl() + "files/" + file);
            url.addProperty("sharp", Data.text(episode, "quality", "HD"));
            // 5: played directly
            url.addProperty("fileType", 5);
            JsonArray urls = new JsonArray();
            urls.add(url);
            JsonObject set = new JsonObject();
            set.addProperty("fileID", Data.text(episode, "fileId", ""));
            set.addProperty("setName", Data.text(episode, "title", ""));
            set.addProperty("fileName", file.substring(file.lastIndexOf('/') + 1));
            set.add("playUrls", urls);
            set.addProperty("vipType", vipType);
            set.addProperty("positivePlay", true);
            set.addProperty("fileSortId", ++sort);
            sets.add(set);
        }
        JsonObject source = new JsonObject();
        source.addProperty("sourceName", "MediaTV");
        source.add("sets", sets);
        JsonArray playlist = new JsonArray();
        playlist.add(source);

        JsonArray recommends = new JsonArray();
        for (JsonElement element : data.array("videos.json", "videos")) {
            JsonObject other = element.getAsJsonObject();
            if (Data.text(other, "id", "").equals(Data.text(video, "id", "")) || !Data.text(other, "menuid", "").equals(Data.text(video, "menuid", ""))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", Data.number(other, "id", 0));
            info.addProperty("title", Data.text(other, "name", ""));
            info.addProperty("img", Data.text(other, "img", ""));
            info.addProperty("mark", Data.text(other, "score", ""));
            info.addProperty("videoType", vipType(other));
            info.addProperty("episodeCount", Data.list(other.get("episodes")).size());
            info.addProperty("updateEpisodeCount", Data.list(other.get("episodes")).size());
            recommends.add(info);
        }

        JsonArray stars = stars(data, video);
        JsonObject info = new JsonObject();
        info.addProperty("id", Data.number(video, "id", 0));
        info.addProperty("title", Data.text(video, "name", ""));
        info.addProperty("type", category(data, video));
        info.addProperty("cate", Data.text(video, "labels", ""));
        info.addProperty("director", Data.text(video, "director", ""));
        info.addProperty("actor", actors(stars));
        info.addProperty("info", Data.text(video, "brief", ""));
        info.addProperty("img", Data.text(video, "img", ""));
        info.addProperty("banben", banben(video));
        info.add("playlist", playlist);
        info.add("recommends", recommends);
        info.addProperty("area", Data.text(video, "area", ""));
        info.addProperty("year", year(video));
        info.addProperty("mark", Data.text(video, "score", ""));
        info.addProperty("updateInfo", updateInfo(video));
        info.addProperty("mainMenuType", category(data, video));
        info.addProperty("subMenuType", Data.text(video, "labels", ""));
        info.add("starList", stars);
        info.addProperty("videoType", vipType);
        info.addProperty("goldNum", 0);
        info.addProperty("hasPositivePlay", true);
        // 0 (none named) leaves the screen to the app's settings
        info.addProperty("displayMode", Data.number(video, "displayMode", 0));
        return Server.Answer.ok(info);
    }

    /**
     * The album form: the same video under the keys AppHelper.getVideoDetail reads; Mark, Area,
     * Stars, AlbumList and VideoList are always there (the reader requires them).
     */
    public static Server.Answer albumInfo(Data data, Server.Request request) throws Exception {
        JsonObject video = video(data, request);
        if (video == null) {
            return Server.Answer.fail(1, "no such video");
        }
        int vipType = vipType(video);
        JsonArray stars = stars(data, video);
        JsonArray videoList = new JsonArray();
        int sort = 0;
        for (JsonElement element : Data.list(video.get("episodes"))) {
            JsonObject episode = element.getAsJsonObject();
            JsonObject set = new JsonObject();
            set.addProperty("FileId", Data.text(episode, "fileId", ""));
            set.addProperty("Title", Data.text(episode, "title", ""));
            set.addProperty("VipType", vipType);
            set.addProperty("VipTypeName", vipType == 3 ? "VIP" : "免费");
            set.addProperty("IsPositivePlay", true);
            set.addProperty("GoldNum", 0);
            set.addProperty("FileSortId", ++sort);
            videoList.add(set);
        }
        JsonObject album = new JsonObject();
        album.addProperty("AblumID", Data.number(video, "id", 0));
        album.addProperty("Title", Data.text(video, "name", ""));
        album.addProperty("Cate", category(data, video));
        album.addProperty("MainMenuTypeName", category(data, video));
        album.addProperty("SubMenuTypeName", Data.text(video, "labels", ""));
        album.addProperty("Director", Data.text(video, "director", ""));
        album.addProperty("Actors", actors(stars));
        album.addProperty("Summary", Data.text(video, "brief", ""));
        album.addProperty("ImageUrl", Data.text(video, "img", ""));
        album.addProperty("GoldNum", 0);
        album.addProperty("IsPositivePlay", true);
        album.addProperty("Year", year(video));
        album.addProperty("UpdateInfo", updateInfo(video));
        album.addProperty("Mark", Data.text(video, "score", ""));
        album.addProperty("Area", Data.text(video, "area", ""));
        album.addProperty("SubscribeImgUrl", "");
        album.add("Stars", stars);
        album.addProperty("VipType", vipType);
        // the video belongs to no other album
        album.add("AlbumList", new JsonArray());
        album.add("VideoList", videoList);
        return Server.Answer.ok(album);
    }
}
