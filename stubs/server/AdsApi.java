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
 * Stand-in for the app's backend: the ad signage player. The play schedules come from ads.json,
 * each with its daily play times and its programs of materials (images and videos);
 * Schedule/getPlaySchedule gives the ones not yet ended. Device reports and play logs are
 * accepted and kept in memory, in order of arrival.
 */
public class AdsApi {

    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static final List<Map<String, String>> deviceReports = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, String>> playLogs = Collections.synchronizedList(new ArrayList<>());

    public static void register(Server server) {
        Data data = server.data;
        server.route("Schedule/getPlaySchedule", request -> playSchedule(data));
        server.route("Schedule/reportDeviceInfo", request -> report(deviceReports, request));
        server.route("Schedule/reportPlayInfo", request -> report(playLogs, request));
    }

    /**
     * The schedules whose endDate is still to come (the dates compare as text), as the player
     * stores them: {id, name, startDate, endDate, info: {items: [{startTime, endTime}]},
     * programs: [{id, scheduleId, name, Materials: [{id, programId, name, url, type, duration}]}]}.
     * An empty array when nothing is scheduled.
     */
    public static Server.Answer playSchedule(Data data) throws Exception {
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
                item.addProperty("startTime", Data.text(time.getAsJsonObject(), "start", ""));
                item.addProperty("endTime", Data.text(time.getAsJsonObject(), "end", ""));
                items.add(item);
            }
            JsonObject info = new JsonObject();
            info.add("items", items);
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
                    entity.addProperty("url", Data.text(material, "url", ""));
                    entity.addProperty("type", Data.number(material, "type", 0));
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
            entity.add("info", info);
            entity.add("programs", programs);
            schedules.add(entity);
        }
        return Server.Answer.ok(schedules);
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
