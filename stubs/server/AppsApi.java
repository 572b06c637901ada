package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;

/**
 * Stand-in for the app's backend: the recommended apps of apps.json. GetAppInfo gives one app by
 * its appId (code 1 for an id that is not in the data); GetAppList gives page `page` (from 1) of
 * `pageSize` apps. An app is given in the fields the app's RecommendAppInfo reads (AppID, AppName,
 * PackName, AppLogo, VersionCode, DownloadUrl, AppPics); its package is its apk file under the
 * data folder's files/, served by this server (no DownloadUrl when the file is not there).
 */
public class AppsApi {

    public static void register(Server server) {
        Data data = server.data;
        server.route("GetAppInfo", request -> {
            JsonObject app = Data.find(data.array("apps.json", "apps"), "id", request.param("appId", null));
            return app == null ? Server.Answer.fail(1, "no such app") : Server.Answer.ok(info(data, app, server.baseUrl()));
        });
        server.route("GetAppList", request -> {
            JsonArray page = Data.page(data.array("apps.json", "apps"), request.intParam("page", 1), request.intParam("pageSize", 24));
            JsonArray apps = new JsonArray();
            for (JsonElement app : page) {
                apps.add(info(data, app.getAsJsonObject(), server.baseUrl()));
            }
            return Server.Answer.ok(apps);
        });
    }

    public static JsonObject info(Data data, JsonObject app, String baseUrl) {
        JsonObject info = new JsonObject();
        info.addProperty("AppID", Data.text(app, "id", ""));
        info.addProperty("AppName", Data.text(app, "name", ""));
        info.addProperty("PackName", Data.text(app, "package", ""));
        info.addProperty("AppLogo", Data.text(app, "icon", ""));
        info.addProperty("VersionCode", Data.number(app, "versionCode", 0));
        String apk = Data.text(app, "apk", "");
        if (!apk.isEmpty() && new File(new File(data.dir, "files"), apk).isFile()) {
            info.addProperty("DownloadUrl", baseUrl + "files/" + apk);
        }
        info.add("AppPics", Data.list(app.get("pics")));
        return info;
    }
}
