package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalTime;

/**
 * Stand-in for the app's backend: live TV. Types and channels (with their sources and a daily
 * programme list) come from live.json. LiveChannel gives the whole live data (its uptime is the
 * file's modification time, so an edited file is taken again); gettvepg.aspx the programme on
 * now and the next one of a channel's EPG id; get_live_epg the programmes of every channel for
 * today and the next days; report/ReportLivePlayLog.aspx records a played channel.
 */
public class LiveApi {

    public static void register(Server server) {
        Data data = server.data;
        server.route("LiveChannel", request -> liveData(data));
        server.route("gettvepg.aspx", request -> nowAndNext(data, request));
        server.route("get_live_epg", request -> epgList(data, request));
        server.route("report/ReportLivePlayLog.aspx", request -> playLog(request));
    }

    /**
     * The channels reported as played, in order (kept in memory).
     */
    public static final java.util.List<String> playLog = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static Server.Answer playLog(Server.Request request) {
        String channel = request.param("channelid", "");
        if (channel.isEmpty()) {
            return Server.Answer.fail(1, "no channel");
        }
        playLog.add(channel);
        return Server.Answer.ok(new JsonPrimitive(playLog.size()));
    }

    /**
     * {LiveData: {TvNum, Uptime, TypeList, ChannelList}, UserLiveAuth}.
     */
    public static Server.Answer liveData(Data data) throws Exception {
        JsonArray types = new JsonArray();
        for (JsonElement element : data.array("live.json", "types")) {
            JsonObject type = element.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("TId", Data.text(type, "id", ""));
            info.addProperty("TName", Data.text(type, "name", ""));
            info.addProperty("Password", Data.text(type, "password", ""));
            info.addProperty("SortNum", Data.number(type, "sort", 0));
            info.addProperty("VipType", Data.number(type, "vip", 0));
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
                url.addProperty("Url", Data.text(source.getAsJsonObject(), "url", ""));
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
            info.addProperty("VipType", Data.number(channel, "vip", 0));
            info.addProperty("PlaybackMetaUrl", Data.text(channel, "playbackMetaUrl", ""));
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
