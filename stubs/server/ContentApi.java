package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's backend: the content screens, from content.json. E-book categories and
 * the books of one category (typeId 0 = all) by page; a book's downloadUrl is its file under
 * the server's own /files/ (the app downloads and reads it). A customized page (introduction) by
 * patternId and page: its name, background and one page of items, each with its details.
 */
public class ContentApi {

    public static void register(Server server) {
        Data data = server.data;
        server.route("GetEbookType", request -> Server.Answer.ok(data.array("content.json", "ebookTypes")));
        server.route("GetEbookList", request -> ebookList(server, data, request));
        server.route("introduction", request -> introduction(server, data, request));
    }

    /**
     * A value without a scheme names a file of the data folder's files/: this server's URL of it.
     */
    public static String fileUrl(Server server, String value) {
        return value.isEmpty() || value.contains("://") ? value : server.baseUrl() + "files/" + value;
    }

    public static Server.Answer ebookList(Server server, Data data, Server.Request request) throws Exception {
        String typeId = request.param("typeId", "0");
        JsonArray books = new JsonArray();
        for (JsonElement element : data.array("content.json", "ebooks")) {
            JsonObject book = element.getAsJsonObject();
            if (!"0".equals(typeId) && !typeId.equals(Data.text(book, "typeId", ""))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("fileId", Data.text(book, "fileId", ""));
            info.addProperty("title", Data.text(book, "title", ""));
            info.addProperty("pic", fileUrl(server, Data.text(book, "pic", "")));
            info.addProperty("downloadUrl", fileUrl(server, Data.text(book, "file", "")));
            books.add(info);
        }
        return Server.Answer.ok(Data.page(books, request.intParam("pageNum", 1), request.intParam("pageSize", 12)));
    }

    /**
     * {Name, BgImage, Result: [item]}: page (from 1) of the pattern's items, each a home item
     * (MenuItemName, Title, ImgUrl, Vt, W, H) whose action ott://customPage opens its Detail.
     * Code 1 when there is no such pattern.
     */
    public static Server.Answer introduction(Server server, Data data, Server.Request request) throws Exception {
        JsonObject pattern = Data.find(data.array("content.json", "introductions"), "patternId", request.param("patternId", null));
        if (pattern == null) {
            return Server.Answer.fail(1, "no such page");
        }
        JsonArray items = Data.list(pattern.get("items"));
        int pageSize = Data.number(pattern, "pageSize", 8);
        int page = request.intParam("page", 1);
        JsonArray result = new JsonArray();
        for (JsonElement element : Data.page(items, page, pageSize)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            JsonObject detail = item.getAsJsonObject("Detail");
            detail.addProperty("image", fileUrl(server, Data.text(detail, "image", "")));
            detail.addProperty("detailImage", fileUrl(server, Data.text(detail, "detailImage", "")));
            item.addProperty("MenuItemName", Data.text(item, "Title", ""));
            item.addProperty("ImgUrl", fileUrl(server, Data.text(item, "ImgUrl", "")));
            item.addProperty("Oper", "ott://customPage?id=" + (pageSize * (page - 1) + result.size() + 1));
            result.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Name", Data.text(pattern, "Name", ""));
        answer.addProperty("BgImage", fileUrl(server, Data.text(pattern, "BgImage", "")));
        answer.add("Result", result);
        return Server.Answer.ok(answer);
    }
}
