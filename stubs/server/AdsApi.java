package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the ads. The signage player's schedules come from ads.json, each
 * with its daily play times and its programs of materials (pictures and videos, files of the data
 * folder's files/ that the server serves); Schedule/getPlaySchedule gives the ones not yet ended.
 * ad/global_ad gives the app-wide subtitle ads of ads.json's "global". Device reports, play logs,
 * online reports and user counts are accepted and kept in memory, in order of arrival; an online
 * report gets the time stamp the next one is to send back.
 */
public class AdsApi {

    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static final List<Map<String, String>> deviceReports = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, String>> playLogs = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, String>> onlineReports = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, String>> userCounts = Collections.synchronizedList(new ArrayList<>());

    public static void register(Server server) {
        Data data = server.data;
        server.route("Schedule/getPlaySchedule", request -> playSchedule(data, server.baseUrl() + "files/"));
        server.route("Schedule/reportDeviceInfo", request -> report(deviceReports, request));
        server.route("Schedule/reportPlayInfo", request -> report(playLogs, request));
        server.route("ad/global_ad", request -> Server.Answer.ok(data.object("ads.json").get("global")));
        server.route("report/ReportOnLine.aspx", request -> onlineReport(request));
        server.route("user/user_count.aspx", request -> report(userCounts, request));
    }

    /**
     * The schedules whose endDate is still to come (the dates compare as text), as the player
     * stores them: {id, name, startDate, endDate, playJsonInfo: {scheduleId, playTimeList:
     * [{scheduleId, startTime, endTime}]}, programList: [{id, scheduleId, name, Materials: [{id,
     * programId, name, url, duration}]}]}, a material's url under files. An empty array when
     * nothing is scheduled.
     */
    public static Server.Answer playSchedule(Data data, String files) throws Exception {
        String now = LocalDateTime.now().format(DATE_TIME);
        JsonArray schedules = new JsonArray();
        for (JsonElement element : data.array("ads.json", "schedules")) {
            JsonObject schedule = element.getAsJsonObject();
            if (Data.text(schedule, "endDate", "").compareTo(now) < 0) {
                continue;
            }
            int scheduleId = Data.number(schedule, "id", 0);
            JsonArray items = new JsonArray();
            for (JsonElement time : Data.list(schedule.get("playTimes"))) {
                JsonObject item = new JsonObject();
                item.addProperty("scheduleId", scheduleId);
                item.addProperty("startTime", Data.text(time.getAsJsonObject(), "start", ""));
                item.addProperty("endTime", Data.text(time.getAsJsonObject(), "end", ""));
                items.add(item);
            }
            JsonObject info = new JsonObject();
            info.addProperty("scheduleId", scheduleId);
            info.add("playTimeList", items);
            JsonArray programs = new JsonArray();
            for (JsonElement element2 : Data.list(schedule.get("programs"))) {
                JsonObject program = element2.getAsJsonObject();
                int programId = Data.number(program, "id", 0);
                JsonArray materials = new JsonArray();
                for (JsonElement element3 : Data.list(program.get("materials"))) {
                    JsonObject material = element3.getAsJsonObject();
                    JsonObject entity = new JsonObject();
                    entity.addProperty("id", Data.number(material, "id", 0));
                    entity.addProperty("programId", programId);
                    entity.addProperty("name", Data.text(material, "name", ""));
                    entity.addProperty("url", files + Data.text(material, "file", ""));
                    entity.addProperty("duration", Data.number(material, "duration", 0));
                    materials.add(entity);
                }
                JsonObject list = new JsonObject();
                list.addProperty("id", programId);
                list.addProperty("scheduleId", scheduleId);
                list.addProperty("name", Data.text(program, "name", ""));
                list.add("Materials", materials);
                programs.add(list);
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("id", scheduleId);
            entity.addProperty("name", Data.text(schedule, "name", ""));
            entity.addProperty("startDate", Data.text(schedule, "startDate", ""));
            entity.addProperty("endDate", Data.text(schedule, "endDate", ""));
            entity.add("playJsonInfo", info);
            entity.add("programList", programs);
            schedules.add(entity);
        }
        return Server.Answer.ok(schedules);
    }

    /**
     * Keeps the report; ErrorCode 0 and the time stamp that the device is to send next time, or
     * code 1 without a DeviceID.
     */
    public static Server.Answer onlineReport(Server.Request request) {
        if (request.param("DeviceID", "").isEmpty()) {
            return Server.Answer.fail(1, "no device");
        }
        report(onlineReports, request);
        JsonObject data = new JsonObject();
        data.addProperty("ErrorCode", 0);
        data.addProperty("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        return Server.Answer.ok(data);
    }
    /**
     * Keeps the report's params with the time it arrived; code 0 with no data.
     */
    public static Server.Answer report(List<Map<String, String>> into, Server.Request request) {
        Map<String, String> entry = new LinkedHashMap<>(request.params);
        entry.put("receivedAt", LocalDateTime.now().format(DATE_TIME));
        into.add(entry);
        return Server.Answer.ok(null);
    }
}
