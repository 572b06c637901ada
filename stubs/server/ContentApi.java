package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the app's backend: the content screens, from content.json. E-book categories and
 * the books of one category (typeId 0 = all) by page; a book's downloadUrl is its file under
 * the server's own /files/ (the app downloads and reads it). A customized page (introduction) by
 * patternId and page: its name, background and one page of items, each with its details. The
 * shop: a page (pagenum) of products [{id, imgUrl}] and a product's details by id.
 */
public class ContentApi {

    public static void register(Server server) {
        Data data = server.data;
        server.route("GetEbookType", request -> Server.Answer.ok(data.array("content.json", "ebookTypes")));
        server.route("GetEbookList", request -> ebookList(server, data, request));
        server.route("introduction", request -> introduction(server, data, request));
        server.route("json/shoppingList.json", request -> shoppingList(server, data, request));
        server.route("json/details.json", request -> productDetails(server, data, request));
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

    public static Server.Answer shoppingList(Server server, Data data, Server.Request request) throws Exception {
        JsonArray list = new JsonArray();
        int pageSize = Data.number(data.object("content.json"), "shopPageSize", 8);
        for (JsonElement element : Data.page(data.array("content.json", "products"), request.intParam("pagenum", 1), pageSize)) {
            JsonObject product = new JsonObject();
            product.addProperty("id", Data.number(element.getAsJsonObject(), "id", 0));
            product.addProperty("imgUrl", fileUrl(server, Data.text(element.getAsJsonObject(), "img", "")));
            list.add(product);
        }
        return Server.Answer.ok(list);
    }

    /**
     * {id, name, price, description, images}; code 1 for an id the shop does not have.
     */
    public static Server.Answer productDetails(Server server, Data data, Server.Request request) throws Exception {
        JsonObject product = Data.find(data.array("content.json", "products"), "id", request.param("id", null));
        if (product == null) {
            return Server.Answer.fail(1, "no such product");
        }
        JsonObject details = product.deepCopy();
        details.remove("img");
        JsonArray images = new JsonArray();
        for (JsonElement image : Data.list(product.get("images"))) {
            images.add(fileUrl(server, image.getAsString()));
        }
        details.add("images", images);
        return Server.Answer.ok(details);
    }
}
