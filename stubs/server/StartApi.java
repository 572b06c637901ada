package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

/**
 * Stand-in for the app's backend: the calls of the app start. App config and decode config (from
 * start.json), activation and trial (always refused: a licence server that grants
 * nothing), update info (from start.json, only when newer than the caller's ver), the hotel
 * config with its welcome words, and the root probe of the server-address check.
 */
public class StartApi {

    /**
     * Account states that let the app be used (ActiveBean.allowUseApp): never answered.
     */
    public static final int[] GRANTING_STATES = {4, 6, 7};

    public static void register(Server server) {
        Data data = server.data;
        server.route("", request -> Server.Answer.ok(new JsonPrimitive("stand-in server")));
        server.route("get_app_config", request -> appConfig(data, request));
        server.route("get_app_decode_config", request -> decodeConfig(data, request, server.baseUrl()));
        server.route("get_active_info", request -> activeInfo(data, request));
        server.route("get_trial_info", request -> trialInfo(data, request));
        server.route("get_app_update", request -> updateInfo(data, request, server.baseUrl()));
        server.route("get_hotel_config", request -> hotelConfig(data, request));
    }

    public static Server.Answer appConfig(Data data, Server.Request request) throws Exception {
        JsonObject config = data.object("start.json").getAsJsonObject("appConfig");
        if (config == null) {
            return Server.Answer.fail(1, "no config");
        }
        return Server.Answer.ok(config);
    }

    /**
     * The decode config, issued for the caller's package (param pn): the app drops a config whose
     * pkgName is not its own. A timeshift server (srv) without a scheme is a path of this server.
     */
    public static Server.Answer decodeConfig(Data data, Server.Request request, String baseUrl) throws Exception {
        JsonObject config = data.object("start.json").getAsJsonObject("decodeConfig");
        String pkg = request.param("pn", "");
        if (config == null || pkg.isEmpty()) {
            return Server.Answer.fail(1, "no decode config");
        }
        JsonObject answer = config.deepCopy();
        answer.addProperty("pkgName", pkg);
        for (JsonElement item : Data.list(answer.get("streamSrvMapList"))) {
            String srv = Data.text(item.getAsJsonObject(), "srv", "");
            if (!srv.contains("://")) {
                item.getAsJsonObject().addProperty("srv", baseUrl + srv);
            }
        }
        return Server.Answer.ok(answer);
    }

    /**
     * The account record (ActiveBean keys) of the asked user: a known user gets their state, which
     * is never one that allows use (those become 0, waiting for activation); no user name gives the
     * device's record, waiting for activation; an unknown user or a wrong password is refused with
     * code 1.
     */
    public static Server.Answer activeInfo(Data data, Server.Request request) throws Exception {
        JsonObject start = data.object("start.json");
        String user = request.param("username", "");
        String pwd = request.param("userpwd", request.param("password", ""));
        int state = 0;
        String msg = Data.text(start, "waitActivationMsg", "");
        if (!user.isEmpty()) {
            JsonObject account = Data.find(data.array("start.json", "accounts"), "user", user);
            if (account == null || !Data.text(account, "pwd", "").equals(pwd)) {
                return Server.Answer.fail(1, Data.text(start, "wrongAccountMsg", "user name or password wrong"));
            }
            state = Data.number(account, "state", 0);
            msg = Data.text(account, "msg", msg);
        }
        for (int granting : GRANTING_STATES) {
            if (state == granting) {
                state = 0;
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("UserName", user);
        bean.addProperty("UserPwd", "");
        bean.addProperty("UserType", "0");
        bean.addProperty("AccountType", "0");
        bean.addProperty("StartDate", "");
        bean.addProperty("EndDate", "");
        bean.addProperty("HashID", "");
        bean.addProperty("LoginSessionId", "");
        bean.addProperty("ChineseLandIPLimit", "1");
        bean.addProperty("isLogin", true);
        bean.addProperty("isOperator", false);
        bean.addProperty("RemainDays", 0);
        bean.addProperty("state", state);
        bean.addProperty("msg", msg);
        return Server.Answer.ok(bean);
    }

    /**
     * Trial accounts are never handed out: a code other than 0 and -8 (the two the app takes as
     * credentials), with the message and no user name or password.
     */
    public static Server.Answer trialInfo(Data data, Server.Request request) throws Exception {
        JsonObject start = data.object("start.json");
        int code = Data.number(start, "trialRefusalCode", 2);
        if (code == 0 || code == -8) {
            code = 2;
        }
        return Server.Answer.fail(code, Data.text(start, "trialRefusalMsg", "no trial"));
    }

    /**
     * The config (poster, backgrounds, welcome words) of the hotel of param htlId, or else of the
     * hotel that lists the user name; code 1 when there is none.
     */
    public static Server.Answer hotelConfig(Data data, Server.Request request) throws Exception {
        JsonObject hotel = Data.find(data.array("start.json", "hotels"), "id", request.param("htlId", null));
        String user = request.param("username", "");
        for (JsonElement element : data.array("start.json", "hotels")) {
            if (hotel == null && !user.isEmpty() && Data.list(element.getAsJsonObject().get("users")).contains(new JsonPrimitive(user))) {
                hotel = element.getAsJsonObject();
            }
        }
        if (hotel == null) {
            return Server.Answer.fail(1, "no hotel");
        }
        JsonObject config = hotel.deepCopy();
        config.remove("id");
        config.remove("users");
        return Server.Answer.ok(config);
    }

    /**
     * The newest package when its verCode is above the caller's ver; otherwise code 1. The app
     * asks in plain text (UpdateChecker, no q) and opens the answer as cipher text, so this answer
     * is always encrypted. An apkUrl without a scheme names a file of the data folder's files/:
     * it becomes this server's URL of the file, and apkMd5 the file's MD5. The check reads "data"
     * and "msg" in every answer, so "no update" carries an empty data.
     */
    public static Server.Answer updateInfo(Data data, Server.Request request, String baseUrl) throws Exception {
        request.encrypted = true;
        JsonObject update = data.object("start.json").getAsJsonObject("update");
        int ver = request.intParam("ver", 0);
        if (update == null || Data.number(update, "verCode", 0) <= ver) {
            return new Server.Answer(1, "no update", new JsonPrimitive(""));
        }
        JsonObject answer = update.deepCopy();
        String apkUrl = Data.text(update, "apkUrl", "");
        if (!apkUrl.isEmpty() && !apkUrl.contains("://")) {
            File apk = new File(new File(data.dir, "files"), apkUrl);
            answer.addProperty("apkUrl", baseUrl + "files/" + apkUrl);
            if (apk.isFile()) {
                answer.addProperty("apkMd5", md5Hex(Files.readAllBytes(apk.toPath())));
            }
        }
        return Server.Answer.ok(answer);
    }

    public static String md5Hex(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
