package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's backend: the home page. The tabs (pages) and their tiles come from
 * home.json; a tile names what it shows (a video of videos.json, a channel of live.json, a
 * category, a banner of videos, a news list, or a fixed action) and its item is built from that
 * entry. The TV menu is the list of pages; the phone menu groups them under bottom-bar keys. A
 * menu carries the first page of each tab's tiles; get_theme_theme_page gives the next ones.
 */
public class HomeApi {

    public static void register(Server server) {
        Data data = server.data;
        server.route("get_theme_menu_settopbox_version", request -> tvMenu(data));
        server.route("get_theme_menu_mobile_version", request -> mobileMenu(data));
        server.route("get_theme_theme_page", request -> themePage(data, request));
    }

    public static int pageSize(JsonObject home) {
        return Math.max(1, Data.number(home, "pageSize", 12));
    }

    /**
     * Old format: an array of pages. Code 1 (no data) when there is no page.
     */
    public static Server.Answer tvMenu(Data data) throws Exception {
        JsonObject home = data.object("home.json");
        JsonArray pages = new JsonArray();
        for (JsonElement page : data.array("home.json", "pages")) {
            pages.add(page(data, home, page.getAsJsonObject()));
        }
        if (pages.size() == 0) {
            return Server.Answer.fail(1, "no home data");
        }
        return Server.Answer.ok(pages);
    }

    /**
     * New format: homeLeftTopUrl, bottomBarItems {title, AssociateKey, ImgUrl}, and under each
     * AssociateKey the array of pages of that bar item.
     */
    public static Server.Answer mobileMenu(Data data) throws Exception {
        JsonObject home = data.object("home.json");
        JsonObject menu = new JsonObject();
        menu.addProperty("homeLeftTopUrl", Data.text(home, "homeLeftTopUrl", ""));
        JsonArray bar = new JsonArray();
        for (JsonElement element : data.array("home.json", "bottomBar")) {
            JsonObject barItem = element.getAsJsonObject();
            String key = Data.text(barItem, "key", "");
            JsonArray pages = new JsonArray();
            for (JsonElement page : data.array("home.json", "pages")) {
                if (key.equals(Data.text(page.getAsJsonObject(), "bar", ""))) {
                    pages.add(page(data, home, page.getAsJsonObject()));
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("title", Data.text(barItem, "title", ""));
            item.addProperty("AssociateKey", key);
            item.addProperty("ImgUrl", Data.text(barItem, "img", ""));
            bar.add(item);
            menu.add(key, pages);
        }
        if (bar.size() == 0) {
            return Server.Answer.fail(1, "no home data");
        }
        menu.add("bottomBarItems", bar);
        return Server.Answer.ok(menu);
    }

    /**
     * Items of page pageNum (from 1) of tab pageId; past the last page an empty array.
     */
    public static Server.Answer themePage(Data data, Server.Request request) throws Exception {
        JsonObject home = data.object("home.json");
        JsonObject page = Data.find(data.array("home.json", "pages"), "id", request.param("pageId", null));
        if (page == null) {
            return Server.Answer.fail(1, "no such page");
        }
        return Server.Answer.ok(items(data, Data.page(Data.list(page.get("tiles")), request.intParam("pageNum", 1), pageSize(home))));
    }

    // {MenuItemName, ImgUrl, IconUrl, Page: {PageID, Items}} with the first page of tiles.
    public static JsonObject page(Data data, JsonObject home, JsonObject page) throws Exception {
        JsonObject result = new JsonObject();
        result.addProperty("MenuItemName", Data.text(page, "name", ""));
        result.addProperty("ImgUrl", Data.text(page, "img", ""));
        result.addProperty("IconUrl", Data.text(page, "icon", ""));
        JsonObject sub = new JsonObject();
        sub.addProperty("PageID", Data.number(page, "id", 0));
        sub.add("Items", items(data, Data.page(Data.list(page.get("tiles")), 1, pageSize(home))));
        result.add("Page", sub);
        return result;
    }

    public static JsonArray items(Data data, JsonArray tiles) throws Exception {
        JsonArray items = new JsonArray();
        for (JsonElement tile : tiles) {
            JsonObject item = item(data, tile.getAsJsonObject());
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The home item of a tile (AppHelper.parseHomeItem keys). A tile whose video, channel or
     * category is not in the data is left out.
     */
    public static JsonObject item(Data data, JsonObject tile) throws Exception {
        String kind = Data.text(tile, "kind", "action");
        JsonObject item = new JsonObject();
        if ("video".equals(kind)) {
            JsonObject video = Data.find(data.array("videos.json", "videos"), "id", Data.text(tile, "id", null));
            if (video == null) {
                return null;
            }
            item.addProperty("Title", Data.text(video, "name", ""));
            item.addProperty("ImgUrl", Data.text(video, "img", ""));
            item.addProperty("Brief", Data.text(video, "brief", ""));
            item.addProperty("Grade", Data.text(video, "score", ""));
            item.addProperty("Lbls", Data.text(video, "labels", ""));
            item.addProperty("Vp", Data.text(video, "vip", "0"));
            item.addProperty("Oper", "ott://vod?vid=" + Data.text(video, "id", ""));
        } else if ("live".equals(kind)) {
            JsonObject channel = Data.find(data.array("live.json", "channels"), "id", Data.text(tile, "id", null));
            if (channel == null) {
                return null;
            }
            JsonArray types = Data.list(channel.get("types"));
            item.addProperty("Title", Data.text(channel, "name", ""));
            item.addProperty("ImgUrl", Data.text(channel, "logo", ""));
            item.addProperty("Oper", "ott://live?tid=" + (types.size() > 0 ? types.get(0).getAsString() : "")
                    + "&cid=" + Data.text(channel, "id", ""));
        } else if ("category".equals(kind)) {
            JsonObject category = Data.find(data.array("videos.json", "categories"), "id", Data.text(tile, "id", null));
            if (category == null) {
                return null;
            }
            item.addProperty("Title", Data.text(category, "name", ""));
            item.addProperty("ImgUrl", Data.text(category, "img", ""));
            item.addProperty("Oper", "ott://videolist?menuid=" + Data.text(category, "id", "") + "&submenuid=0");
        } else if ("banner".equals(kind) || "news".equals(kind)) {
            JsonArray banners = new JsonArray();
            JsonArray news = new JsonArray();
            for (JsonElement id : Data.list(tile.get("videos"))) {
                JsonObject video = Data.find(data.array("videos.json", "videos"), "id", id.getAsString());
                if (video == null) {
                    continue;
                }
                JsonObject banner = new JsonObject();
                banner.addProperty("Title", Data.text(video, "name", ""));
                banner.addProperty("ImgUrl", Data.text(video, "img", ""));
                banner.addProperty("Oper", "ott://vod?vid=" + Data.text(video, "id", ""));
                banners.add(banner);
                JsonObject newsItem = new JsonObject();
                newsItem.addProperty("FileSortID", Data.text(video, "id", ""));
                newsItem.addProperty("NewsBrief", Data.text(video, "name", ""));
                news.add(newsItem);
            }
            if (banners.size() == 0) {
                return null;
            }
            item.addProperty("Title", banners.get(0).getAsJsonObject().get("Title").getAsString());
            item.addProperty("ImgUrl", banners.get(0).getAsJsonObject().get("ImgUrl").getAsString());
            item.addProperty("Oper", banners.get(0).getAsJsonObject().get("Oper").getAsString());
            if ("banner".equals(kind)) {
                item.addProperty("RotationPlayList", Server.GSON.toJson(banners));
            } else {
                item.add("NewsList", news);
            }
        }
        // The tile's own keys (Title, ImgUrl, Oper for an action, Vt, W, H, FontColor, ...) come
        // last and win.
        for (Map.Entry<String, JsonElement> entry : tile.entrySet()) {
            String key = entry.getKey();
            if (!key.equals("kind") && !key.equals("id") && !key.equals("videos")) {
                item.add(key, entry.getValue());
            }
        }
        return item;
    }
}
