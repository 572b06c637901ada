package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend: a video's details. Videos, their episodes and stars come from
 * videos.json. get_movie_info gives the details as the app's VideoDetailInfo reads them (Gson,
 * the model's field names); get_album_info gives the older album form that
 * AppHelper.getVideoDetail reads key by key (AblumID, Title, ..., Stars, AlbumList, VideoList).
 * Both take the video id as movieid; an id that is not in the data answers code 1 (no data). An
 * episode's play URLs (HD and SD) are its file under the server's own /files/, and its pictures
 * are the placeholders of files/img/. Playback: get_play_urls, get_movie_srt (the subtitles of an
 * episode), ad/vod_ad (the ads of videos.json), the likes (GetMoviePraise.aspx,
 * SetMoviePraise.aspx, counted per video and device while the server runs); the play reports are
 * LiveApi's. No user is a VIP: of a VIP video only the
 * free episodes play in full (positive play).
 */
public class VodApi {

    /** The likes: video id, then device id, then 1 (like) or -1 (dislike). */
    public final Map<String, Map<String, Integer>> praises = new ConcurrentHashMap<>();

    public static VodApi register(Server server) {
        Data data = server.data;
        VodApi api = new VodApi();
        server.route("get_movie_info", request -> movieInfo(server, data, request));
        server.route("get_album_info", request -> albumInfo(server, data, request));
        server.route("get_play_urls", request -> playUrls(server, data, request));
        server.route("get_movie_srt", request -> subtitles(server, data, request));
        server.route("ad/vod_ad", request -> ads(server, data));
        server.route("GetMoviePraise.aspx", request -> api.praise(request, 0));
        server.route("SetMoviePraise.aspx", request -> api.praise(request, request.intParam("praise", 0)));
        return api;
    }

    /**
     * A placeholder picture of files/img/ (poster, star, label) by its URL on this server.
     */
    public static String picture(Server server, String name) {
        return server.baseUrl() + "files/img/" + name + ".png";
    }

    /**
     * Whether an episode plays in full: every episode of a free video, the free ones of a VIP video.
     */
    public static boolean positivePlay(JsonObject video, JsonObject episode) {
        return !"1".equals(Data.text(video, "vip", "0")) || "true".equals(Data.text(episode, "free", "false"));
    }

    public static boolean hasPositivePlay(JsonObject video) {
        for (JsonElement episode : Data.list(video.get("episodes"))) {
            if (positivePlay(video, episode.getAsJsonObject())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The episode of videos.json with this file id, with its video, or null.
     */
    public static JsonObject[] episode(Data data, String fileId) throws Exception {
        for (JsonElement element : data.array("videos.json", "videos")) {
            JsonObject episode = Data.find(Data.list(element.getAsJsonObject().get("episodes")), "fileId", fileId);
            if (episode != null) {
                return new JsonObject[]{element.getAsJsonObject(), episode};
            }
        }
        return null;
    }

    /**
     * The URLs an episode plays from, by quality (SharpnessEnum's name and index: HD 2, SD 1), its
     * file under /files/. An episode that doesn't play in full has them too: the app plays its
     * first minutes and then prompts the purchase.
     */
    public static String[][] episodeUrls(Server server, JsonObject episode) {
        String url = server.baseUrl() + "files/" + Data.text(episode, "file", "");
        return new String[][]{{"HD", "2", url}, {"SD", "1", url + "?sharp=SD"}};
    }

    /**
     * get_play_urls: {PlayUrls: the episode's URLs as a JSON array in a string}, each {FileType,
     * Url, Quality, MirrorUrl, MirrorTaskInfo}. FileType 1, a stream the app opens as it is (a
     * fetched type 5 is a site page the app's site parser would resolve).
     */
    public static Server.Answer playUrls(Server server, Data data, Server.Request request) throws Exception {
        JsonObject[] found = episode(data, request.param("fileid", null));
        if (found == null) {
            return Server.Answer.fail(1, "no such episode");
        }
        JsonArray urls = new JsonArray();
        for (String[] sharp : episodeUrls(server, found[1])) {
            JsonObject url = new JsonObject();
            url.addProperty("FileType", 1);
            url.addProperty("Url", sharp[2]);
            url.addProperty("Quality", Integer.parseInt(sharp[1]));
            url.addProperty("MirrorUrl", "");
            url.addProperty("MirrorTaskInfo", "");
            urls.add(url);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("PlayUrls", Server.GSON.toJson(urls));
        return Server.Answer.ok(answer);
    }

    /**
     * get_movie_srt?id=fileId: the episode's subtitles as ShooterSRTBean (id, srtUrl under
     * /files/, langId); none is an empty list.
     */
    public static Server.Answer subtitles(Server server, Data data, Server.Request request) throws Exception {
        JsonObject[] found = episode(data, request.param("id", null));
        JsonArray list = new JsonArray();
        if (found != null) {
            int n = 0;
            for (JsonElement element : Data.list(found[1].get("subtitles"))) {
                JsonObject srt = new JsonObject();
                srt.addProperty("id", Data.text(found[1], "fileId", "") + "-" + (++n));
                srt.addProperty("srtUrl", server.baseUrl() + "files/" + Data.text(element.getAsJsonObject(), "file", ""));
                srt.addProperty("langId", Data.text(element.getAsJsonObject(), "lang", "0"));
                list.add(srt);
            }
        }
        return Server.Answer.ok(list);
    }

    /**
     * ad/vod_ad: the ads of videos.json (front, subtitle, ...), a picture's url named on this
     * server; an empty object when there are none.
     */
    public static Server.Answer ads(Server server, Data data) throws Exception {
        JsonObject ads = data.object("videos.json").getAsJsonObject("ads");
        ads = ads == null ? new JsonObject() : ads.deepCopy();
        for (Map.Entry<String, JsonElement> list : ads.entrySet()) {
            for (JsonElement ad : Data.list(list.getValue())) {
                String url = Data.text(ad.getAsJsonObject(), "url", null);
                if (url != null && !url.startsWith("http")) {
                    ad.getAsJsonObject().addProperty("url", server.baseUrl() + "files/" + url);
                }
            }
        }
        return Server.Answer.ok(ads);
    }

    /**
     * GetMoviePraise.aspx (value 0) and SetMoviePraise.aspx (praise 1 or -1): this device's vote on
     * the video and the counts, in the plain form the app reads ({Code: 1, PraiseValue, UpVoteNum,
     * DownVoteNum}); a video that isn't there is Code 0.
     */
    public Server.Answer praise(Server.Request request, int value) {
        String movie = request.param("movieid", "");
        String device = request.param("deviceid", "");
        JsonObject answer = new JsonObject();
        if (movie.isEmpty()) {
            answer.addProperty("Code", 0);
            return Server.Answer.raw(answer);
        }
        Map<String, Integer> votes = praises.computeIfAbsent(movie, key -> new ConcurrentHashMap<>());
        if (value == 1 || value == -1) {
            votes.put(device, value);
        }
        int up = 0;
        int down = 0;
        for (int vote : votes.values()) {
            up += vote == 1 ? 1 : 0;
            down += vote == -1 ? 1 : 0;
        }
        answer.addProperty("Code", 1);
        answer.addProperty("PraiseValue", votes.getOrDefault(device, 0));
        answer.addProperty("UpVoteNum", up);
        answer.addProperty("DownVoteNum", down);
        return Server.Answer.raw(answer);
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
    public static JsonArray stars(Server server, Data data, JsonObject video) throws Exception {
        JsonArray stars = new JsonArray();
        for (JsonElement id : Data.list(video.get("stars"))) {
            JsonObject star = Data.find(data.array("videos.json", "stars"), "id", id.getAsString());
            if (star == null) {
                continue;
            }
            stars.add(star(server, star));
        }
        return stars;
    }

    public static JsonObject star(Server server, JsonObject star) {
        JsonObject info = new JsonObject();
        info.addProperty("infoId", Data.text(star, "id", ""));
        info.addProperty("name", Data.text(star, "name", ""));
        info.addProperty("avatarUrl", picture(server, "star"));
        info.addProperty("posterUrl", picture(server, "star"));
        return info;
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
            JsonArray urls = new JsonArray();
            for (String[] sharp : episodeUrls(server, episode)) {
                JsonObject url = new JsonObject();
                url.addProperty("playurl", sharp[2]);
                url.addProperty("sharp", sharp[0]);
                // 5: played directly
                url.addProperty("fileType", 5);
                urls.add(url);
            }
            JsonObject set = new JsonObject();
            set.addProperty("fileID", Data.text(episode, "fileId", ""));
            set.addProperty("setName", Data.text(episode, "title", ""));
            set.addProperty("fileName", file.substring(file.lastIndexOf('/') + 1));
            set.add("playUrls", urls);
            set.addProperty("vipType", positivePlay(video, episode) ? 1 : vipType);
            set.addProperty("positivePlay", positivePlay(video, episode));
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
            info.addProperty("img", picture(server, "poster"));
            info.addProperty("mark", Data.text(other, "score", ""));
            info.addProperty("videoType", vipType(other));
            info.addProperty("episodeCount", Data.list(other.get("episodes")).size());
            info.addProperty("updateEpisodeCount", Data.list(other.get("episodes")).size());
            recommends.add(info);
        }

        JsonArray stars = stars(server, data, video);
        JsonObject info = new JsonObject();
        info.addProperty("id", Data.number(video, "id", 0));
        info.addProperty("title", Data.text(video, "name", ""));
        info.addProperty("type", category(data, video));
        info.addProperty("cate", Data.text(video, "labels", ""));
        info.addProperty("director", Data.text(video, "director", ""));
        info.addProperty("actor", actors(stars));
        info.addProperty("info", Data.text(video, "brief", ""));
        info.addProperty("img", picture(server, "poster"));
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
        info.addProperty("hasPositivePlay", hasPositivePlay(video));
        // 0 (none named) leaves the screen to the app's settings
        info.addProperty("displayMode", Data.number(video, "displayMode", 0));
        return Server.Answer.ok(info);
    }

    /**
     * The album form: the same video under the keys AppHelper.getVideoDetail reads; Mark, Area,
     * Stars, AlbumList and VideoList are always there (the reader requires them).
     */
    public static Server.Answer albumInfo(Server server, Data data, Server.Request request) throws Exception {
        JsonObject video = video(data, request);
        if (video == null) {
            return Server.Answer.fail(1, "no such video");
        }
        int vipType = vipType(video);
        JsonArray stars = stars(server, data, video);
        JsonArray videoList = new JsonArray();
        int sort = 0;
        for (JsonElement element : Data.list(video.get("episodes"))) {
            JsonObject episode = element.getAsJsonObject();
            JsonObject set = new JsonObject();
            set.addProperty("FileId", Data.text(episode, "fileId", ""));
            set.addProperty("Title", Data.text(episode, "title", ""));
            boolean positive = positivePlay(video, episode);
            set.addProperty("VipType", positive ? 1 : vipType);
            set.addProperty("VipTypeName", positive ? "免费" : "VIP");
            set.addProperty("IsPositivePlay", positive);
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
        album.addProperty("ImageUrl", picture(server, "poster"));
        album.addProperty("GoldNum", 0);
        album.addProperty("IsPositivePlay", hasPositivePlay(video));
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
