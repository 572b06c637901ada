package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend: live TV. Types and channels (with their sources and a daily
 * programme list) and the channels' ads come from live.json. LiveChannel gives the whole live
 * data (its uptime is the file's modification time, so an edited file is taken again); a source
 * URL or an ad file without a scheme is a path of this server. gettvepg.aspx gives the programme
 * on now and the next one of a channel's EPG id; get_live_epg the programmes of every channel for
 * today and the next days; live_playback/&lt;epgId&gt; (a catch-up channel's playback address)
 * its recorded hours of the last catchupDays days; timeshift/live_back/&lt;epgId&gt;?backtime= and
 * timeshift/back/get_time the time shift of a stream (the decode config's timeshift server);
 * ad/live_ad a channel's ads. report/ReportLivePlayLog.aspx, play_statistical and OTT/receive
 * record what was played (kept in memory).
 */
public class LiveApi {

    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    public static void register(Server server) {
        Data data = server.data;
        server.route("LiveChannel", request -> liveData(data, server.baseUrl()));
        server.route("gettvepg.aspx", request -> nowAndNext(data, request));
        server.route("get_live_epg", request -> epgList(data, request));
        server.route("live_playback/", request -> catchup(data, request, server.baseUrl()));
        server.route("timeshift/live_back/", request -> timeshift(data, request, server.baseUrl()));
        server.route("timeshift/back/get_time", request -> Server.Answer.raw(plainAnswer(0, "ok", time())));
        server.route("ad/live_ad", request -> liveAd(data, request, server.baseUrl()));
        server.route("report/ReportLivePlayLog.aspx", request -> playLog(request));
        server.route("play_statistical", request -> playStatistics(request));
        server.route("OTT/receive", request -> viewingReport(request));
    }

    /**
     * The channels reported as played, in order (kept in memory).
     */
    public static final List<String> playLog = new CopyOnWriteArrayList<>();
    /**
     * The play statistics (Type, PlayId, Status, DataId) and the viewing reports (OTT/receive
     * params) received, in order.
     */
    public static final List<Map<String, String>> playStatistics = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> viewingReports = new CopyOnWriteArrayList<>();

    public static Server.Answer playLog(Server.Request request) {
        String channel = request.param("channelid", "");
        if (channel.isEmpty()) {
            return Server.Answer.fail(1, "no channel");
        }
        playLog.add(channel);
        return Server.Answer.ok(new JsonPrimitive(playLog.size()));
    }

    /**
     * A play starts or ends: the report gets a DataId, the one it echoes or, for its first
     * report, a new one (the number of reports so far).
     */
    public static Server.Answer playStatistics(Server.Request request) {
        if (request.param("Type", "").isEmpty() || request.param("Status", "").isEmpty()) {
            return Server.Answer.fail(1, "no type or status");
        }
        playStatistics.add(request.params);
        JsonObject answer = new JsonObject();
        answer.addProperty("DataId", request.intParam("DataId", playStatistics.size()));
        return Server.Answer.ok(answer);
    }

    /**
     * The viewing state report (plain form: mac, p channel, s state, timestamp, k); the app
     * ignores the answer.
     */
    public static Server.Answer viewingReport(Server.Request request) {
        if (request.param("p", "").isEmpty()) {
            return Server.Answer.fail(1, "no channel");
        }
        viewingReports.add(request.params);
        return Server.Answer.ok(new JsonPrimitive(viewingReports.size()));
    }

    // A path of this server when it has no scheme.
    public static String absolute(String baseUrl, String url) {
        return url.isEmpty() || url.contains("://") ? url : baseUrl + url;
    }

    /**
     * {LiveData: {TvNum, Uptime, TypeList, ChannelList}, UserLiveAuth}. VipType 1 is a free
     * channel (the default), 3 one for VIP members; a catch-up channel's PlaybackMetaUrl is its
     * live_playback address.
     */
    public static Server.Answer liveData(Data data, String baseUrl) throws Exception {
        JsonArray types = new JsonArray();
        for (JsonElement element : data.array("live.json", "types")) {
            JsonObject type = element.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("TId", Data.text(type, "id", ""));
            info.addProperty("TName", Data.text(type, "name", ""));
            info.addProperty("Password", Data.text(type, "password", ""));
            info.addProperty("SortNum", Data.number(type, "sort", 0));
            info.addProperty("VipType", Data.number(type, "vipType", 1));
            info.add("LangItems", langItems(type));
            types.add(info);
        }
        JsonArray channels = new JsonArray();
        for (JsonElement element : data.array("live.json", "channels")) {
            JsonObject channel = element.getAsJsonObject();
            StringBuilder itemId = new StringBuilder();
            for (JsonElement type : Data.list(channel.get("types"))) {
                itemId.append(itemId.length() == 0 ? "" : ",").append(type.getAsString());
            }
            JsonArray sources = new JsonArray();
            for (JsonElement source : Data.list(channel.get("sources"))) {
                JsonObject url = new JsonObject();
                url.addProperty("Url", absolute(baseUrl, Data.text(source.getAsJsonObject(), "url", "")));
                url.addProperty("SourceType", Data.number(source.getAsJsonObject(), "type", 0));
                url.addProperty("NeedParse", Data.number(source.getAsJsonObject(), "needParse", 0));
                sources.add(url);
            }
            JsonObject info = new JsonObject();
            info.addProperty("VId", Data.number(channel, "id", 0));
            info.addProperty("Num", Data.number(channel, "num", 0));
            info.addProperty("Name", Data.text(channel, "name", ""));
            info.addProperty("ItemId", itemId.toString());
            info.addProperty("EpgId", Data.text(channel, "epgId", ""));
            info.addProperty("Quality", Data.text(channel, "quality", ""));
            info.addProperty("SortNum", Data.number(channel, "num", 0));
            info.addProperty("VipType", Data.number(channel, "vipType", 1));
            boolean catchup = channel.has("catchup") && channel.get("catchup").getAsBoolean();
            info.addProperty("PlaybackMetaUrl", catchup ? baseUrl + "live_playback/" + Data.text(channel, "epgId", "") : "");
            info.add("Sources", sources);
            info.add("LangItems", langItems(channel));
            channels.add(info);
        }
        JsonObject live = new JsonObject();
        live.addProperty("TvNum", channels.size());
        live.addProperty("Uptime", new File(data.dir, "live.json").lastModified());
        live.add("TypeList", types);
        live.add("ChannelList", channels);
        JsonObject answer = new JsonObject();
        answer.add("LiveData", live);
        answer.addProperty("UserLiveAuth", 0);
        return Server.Answer.ok(answer);
    }

    // [{LangId, Name}] from the entry's "names" object (language id -> name).
    public static JsonArray langItems(JsonObject entry) {
        JsonArray items = new JsonArray();
        JsonElement names = entry.get("names");
        if (names != null && names.isJsonObject()) {
            for (String lang : names.getAsJsonObject().keySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("LangId", Integer.parseInt(lang));
                item.addProperty("Name", names.getAsJsonObject().get(lang).getAsString());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * XML &lt;epg&gt;&lt;dqjm name="HH:mm title"/&gt;&lt;xgjm name="HH:mm title"/&gt;&lt;/epg&gt;:
     * the programme on now and the next one (the first of the list after the last).
     */
    public static Server.Answer nowAndNext(Data data, Server.Request request) throws Exception {
        JsonObject channel = Data.find(data.array("live.json", "channels"), "epgId", request.param("epgid", null));
        JsonArray programmes = channel == null ? new JsonArray() : Data.list(channel.get("programmes"));
        if (programmes.size() == 0) {
            return Server.Answer.fail(1, "no epg");
        }
        String now = LocalTime.now().toString().substring(0, 5);
        int current = programmes.size() - 1;
        for (int i = 0; i < programmes.size(); i++) {
            if (time(programmes.get(i)).compareTo(now) <= 0) {
                current = i;
            }
        }
        JsonElement next = programmes.get((current + 1) % programmes.size());
        String xml = "<epg><dqjm name=\"" + escape(label(programmes.get(current))) + "\"/>"
                + "<xgjm name=\"" + escape(label(next)) + "\"/></epg>";
        return Server.Answer.ok(new JsonPrimitive(xml));
    }

    /**
     * Programmes of every channel (or of channel id vid) for days days (default 1) from today:
     * [{infoId, channelId, playDate yyyy-MM-dd, playTime HH:mm, programName, nameMultiLang}].
     */
    public static Server.Answer epgList(Data data, Server.Request request) throws Exception {
        int days = Math.max(1, Math.min(7, request.intParam("days", 1)));
        String vid = request.param("vid", null);
        JsonArray items = new JsonArray();
        for (JsonElement element : data.array("live.json", "channels")) {
            JsonObject channel = element.getAsJsonObject();
            String id = Data.text(channel, "id", "");
            if (vid != null && !vid.equals(id)) {
                continue;
            }
            for (int day = 0; day < days; day++) {
                String date = LocalDate.now().plusDays(day).toString();
                for (JsonElement programme : Data.list(channel.get("programmes"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("infoId", id + "-" + date + "-" + time(programme));
                    item.addProperty("channelId", id);
                    item.addProperty("playDate", date);
                    item.addProperty("playTime", time(programme));
                    item.addProperty("programName", programme.getAsJsonArray().get(1).getAsString());
                    if (programme.getAsJsonArray().size() > 2) {
                        item.add("nameMultiLang", programme.getAsJsonArray().get(2));
                    }
                    items.add(item);
                }
            }
        }
        if (items.size() == 0) {
            return Server.Answer.fail(1, "no epg");
        }
        return Server.Answer.ok(items);
    }

    // The plain answer of the timeshift and catch-up calls: {code, message, data}.
    public static JsonObject plainAnswer(int code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    public static JsonObject time() {
        JsonObject time = new JsonObject();
        time.addProperty("time", System.currentTimeMillis() / 1000L);
        return time;
    }

    // The channel of a path ending in its EPG id, or null.
    public static JsonObject channelOf(Data data, Server.Request request) throws Exception {
        String epgId = request.path.substring(request.path.lastIndexOf('/') + 1);
        return Data.find(data.array("live.json", "channels"), "epgId", epgId);
    }

    /**
     * The catch-up days of a channel, oldest first: {"yyyyMMdd": {urls: {"hour": url}}}, every
     * hour of the past days and the hours of today that have ended. A channel without catch-up
     * answers code 1.
     */
    public static Server.Answer catchup(Data data, Server.Request request, String baseUrl) throws Exception {
        JsonObject channel = channelOf(data, request);
        if (channel == null || !channel.has("catchup") || !channel.get("catchup").getAsBoolean()) {
            return Server.Answer.raw(plainAnswer(1, "no catch-up for this channel", null));
        }
        int days = Math.max(1, Data.number(data.object("live.json"), "catchupDays", 7));
        LocalDate today = LocalDate.now();
        int hourNow = LocalTime.now().getHour();
        JsonObject result = new JsonObject();
        for (int back = days - 1; back >= 0; back--) {
            String day = today.minusDays(back).format(DAY);
            JsonObject urls = new JsonObject();
            for (int hour = 0; hour < (back == 0 ? hourNow : 24); hour++) {
                urls.addProperty(String.valueOf(hour), baseUrl + "live/" + Data.text(channel, "epgId", "")
                        + "/" + day + String.format("%02d", hour) + ".m3u8");
            }
            if (urls.size() > 0) {
                JsonObject entry = new JsonObject();
                entry.add("urls", urls);
                result.add(day, entry);
            }
        }
        return Server.Answer.raw(plainAnswer(0, "ok", result));
    }

    /**
     * The stream of a channel backtime seconds ago (at most catchupDays back): {m3u8_path,
     * last_ts_time}, the time (epoch seconds) the replay starts at.
     */
    public static Server.Answer timeshift(Data data, Server.Request request, String baseUrl) throws Exception {
        JsonObject channel = channelOf(data, request);
        if (channel == null) {
            return Server.Answer.raw(plainAnswer(1, "no such channel", null));
        }
        long back = request.intParam("backtime", 0);
        long limit = Math.max(1, Data.number(data.object("live.json"), "catchupDays", 7)) * 86400L;
        if (back <= 0 || back > limit) {
            return Server.Answer.raw(plainAnswer(2, "backtime out of range", null));
        }
        long start = System.currentTimeMillis() / 1000L - back;
        JsonObject result = new JsonObject();
        result.addProperty("m3u8_path", baseUrl + "live/" + Data.text(channel, "epgId", "") + "/shift-" + start + ".m3u8");
        result.addProperty("last_ts_time", start);
        return Server.Answer.raw(plainAnswer(0, "ok", result));
    }

    /**
     * The ads of the channel named (param name, in any of its languages) from the ad entries that
     * list its EPG id, merged; a channel without ads gets none. A name no channel has answers
     * code 1 ("no ad").
     */
    public static Server.Answer liveAd(Data data, Server.Request request, String baseUrl) throws Exception {
        String name = request.param("name", "");
        JsonObject channel = null;
        for (JsonElement element : data.array("live.json", "channels")) {
            JsonObject names = element.getAsJsonObject().getAsJsonObject("names");
            if (name.equals(Data.text(element.getAsJsonObject(), "name", ""))
                    || names != null && names.entrySet().stream().anyMatch(e -> name.equals(e.getValue().getAsString()))) {
                channel = element.getAsJsonObject();
            }
        }
        if (channel == null) {
            return Server.Answer.fail(1, "no ad");
        }
        JsonObject ads = new JsonObject();
        for (JsonElement element : data.array("live.json", "ads")) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            if (!Data.list(entry.remove("channels")).contains(channel.get("epgId"))) {
                continue;
            }
            for (String key : entry.keySet()) {
                ads.add(key, adFiles(entry.get(key), baseUrl));
            }
        }
        return Server.Answer.ok(ads);
    }

    // An ad's picture (url) without a scheme is a file of this server.
    public static JsonElement adFiles(JsonElement element, String baseUrl) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                adFiles(item, baseUrl);
            }
        } else if (element.isJsonObject() && element.getAsJsonObject().has("url")) {
            JsonObject ad = element.getAsJsonObject();
            ad.addProperty("url", absolute(baseUrl + "files/", ad.get("url").getAsString()));
        }
        return element;
    }

    // A programme is ["HH:mm", "title"], or ["HH:mm", "title", {language id: title}].
    public static String time(JsonElement programme) {
        return programme.getAsJsonArray().get(0).getAsString();
    }

    public static String label(JsonElement programme) {
        return time(programme) + " " + programme.getAsJsonArray().get(1).getAsString();
    }

    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
