package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's backend: the content screens, from content.json. E-book categories and
 * the books of one category (typeId 0 = all) by page; a book's downloadUrl is its file under
 * the server's own /files/ (the app downloads and reads it).
 */
public class ContentApi {

    public static void register(Server server) {
        Data data = server.data;
        server.route("GetEbookType", request -> Server.Answer.ok(data.array("content.json", "ebookTypes")));
        server.route("GetEbookList", request -> ebookList(server, data, request));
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
}
