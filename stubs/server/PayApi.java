package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend: the purchase calls (VIP packages, orders and their payment).
 * Orders are made from the request and kept in memory for the life of the server. A payment
 * service is not rebuilt: nothing pays here, so every order stays unpaid. An order is found by
 * its orderid and the caller's userid.
 * <ul>
 * <li>GetVipPackageList: the packages of pay.json, [{PackID, PackName, GoldNum, IsRecommend}];
 * code 1 when there are none.</li>
 * <li>pay/BuyGoldOrderAdd.aspx (userid, targettype "VipPackage" with vippackid, or "Movie" with
 * movieid, a video of videos.json at pay.json's movieGoldNum): data {status "1", recordId} of a new
 * order; {status "0", msg} for an unknown package or title.</li>
 * <li>pay/alipay/getSignName.aspx (appid, orderid): the order as an Alipay order string, signed
 * with pay.json's signKey; code 1 for an unknown order.</li>
 * <li>pay/weixin/AddOrder.aspx (appid, orderid; a plain GET): WeChat's prepay order as it is, out
 * of the envelope: {appid, partnerid, prepayid, noncestr, timestamp, sign}; {} for an unknown
 * order.</li>
 * <li>pay/GetScanPayQrCode.aspx (orderid, paytype "alipay" or "weixin"): {QrCodeUrl}, the order's
 * pay code picture for that way (a placeholder, files/paycode.png).</li>
 * <li>pay/GetOrderState.aspx (orderid): {status "0"}, unpaid.</li>
 * <li>GetOrderList.aspx (userid, pagesize, pagenum): {Status "1", List}, a page of the caller's
 * orders, newest first: {OrderID, TargetType, OrderName, MovieName, GoldNum, PayType (the way
 * last asked for), PayTime ("" while unpaid)}.</li>
 * </ul>
 * Each of the three ways (Alipay, WeChat, pay code) sets the order's PayType.
 */
public class PayApi {

    public static final class Order {
        public final int id;
        public final String userId;
        public final String targetType;
        public final String name;
        public final int gold;
        public String payType = "";

        public Order(int id, String userId, String targetType, String name, int gold) {
            this.id = id;
            this.userId = userId;
            this.targetType = targetType;
            this.name = name;
            this.gold = gold;
        }
    }

    public final Server server;
    public final Data data;
    public final List<Order> orders = new ArrayList<Order>();
    public final SecureRandom random = new SecureRandom();
    public int nextOrderId = -1;

    public PayApi(Server server) {
        this.server = server;
        this.data = server.data;
    }

    public static PayApi register(Server server) {
        PayApi api = new PayApi(server);
        server.route("GetVipPackageList", api::packages);
        server.route("pay/BuyGoldOrderAdd.aspx", api::addOrder);
        server.route("pay/alipay/getSignName.aspx", api::aliPaySign);
        server.route("pay/weixin/AddOrder.aspx", api::weixinOrder);
        server.route("pay/GetScanPayQrCode.aspx", api::payCode);
        server.route("pay/GetOrderState.aspx", api::orderState);
        server.route("GetOrderList.aspx", api::orderList);
        return api;
    }

    public Server.Answer packages(Server.Request request) throws Exception {
        JsonArray packages = data.array("pay.json", "packages");
        if (packages.size() == 0) {
            return Server.Answer.fail(1, Data.text(data.object("pay.json"), "noPackagesMsg", "no packages"));
        }
        return Server.Answer.ok(packages);
    }

    public synchronized Server.Answer addOrder(Server.Request request) throws Exception {
        JsonObject config = data.object("pay.json");
        String targetType = request.param("targettype", "");
        JsonObject pack = Data.find(data.array("pay.json", "packages"), "PackID", request.param("vippackid", ""));
        JsonObject video = Data.find(data.array("videos.json", "videos"), "id", request.param("movieid", ""));
        String name;
        int gold;
        if ("VipPackage".equals(targetType) && pack != null) {
            name = Data.text(pack, "PackName", "");
            gold = Data.number(pack, "GoldNum", 0);
        } else if ("Movie".equals(targetType) && video != null) {
            name = Data.text(video, "name", "");
            gold = Data.number(config, "movieGoldNum", 0);
        } else {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "0");
            answer.addProperty("msg", Data.text(config, "unknownTargetMsg", "unknown package or title"));
            return Server.Answer.ok(answer);
        }
        if (nextOrderId < 0) {
            nextOrderId = Data.number(config, "firstOrderId", 1);
        }
        Order order = new Order(nextOrderId++, request.param("userid", ""), targetType, name, gold);
        orders.add(order);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("recordId", order.id);
        return Server.Answer.ok(answer);
    }

    public synchronized Server.Answer aliPaySign(Server.Request request) throws Exception {
        Order order = order(request, "alipay");
        if (order == null) {
            return unknownOrder();
        }
        String content = String.format(Locale.ROOT, "app_id=%s&out_trade_no=%d&subject=%s&total_amount=%d",
                request.param("appid", ""), order.id, order.name, order.gold);
        return Server.Answer.ok(new JsonPrimitive(content + "&sign=" + sign(content)));
    }

    public synchronized Server.Answer weixinOrder(Server.Request request) throws Exception {
        Order order = order(request, "weixin");
        JsonObject answer = new JsonObject();
        if (order == null) {
            return Server.Answer.raw(answer);
        }
        String nonce = Long.toHexString(random.nextLong());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        answer.addProperty("appid", request.param("appid", ""));
        answer.addProperty("partnerid", Data.text(data.object("pay.json"), "wxPartnerId", ""));
        answer.addProperty("prepayid", "wx" + timestamp + order.id);
        answer.addProperty("noncestr", nonce);
        answer.addProperty("timestamp", timestamp);
        StringBuilder content = new StringBuilder();
        for (String key : new String[]{"appid", "noncestr", "partnerid", "prepayid", "timestamp"}) {
            content.append(content.length() == 0 ? "" : "&").append(key).append('=').append(answer.get(key).getAsString());
        }
        answer.addProperty("sign", sign(content.toString()));
        return Server.Answer.raw(answer);
    }

    public synchronized Server.Answer payCode(Server.Request request) throws Exception {
        String way = request.param("paytype", "");
        Order order = "alipay".equals(way) || "weixin".equals(way) ? order(request, way) : null;
        if (order == null) {
            return unknownOrder();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("QrCodeUrl", server.baseUrl() + "files/paycode.png?orderid=" + order.id + "&paytype=" + way);
        return Server.Answer.ok(answer);
    }

    public synchronized Server.Answer orderState(Server.Request request) throws Exception {
        if (order(request, null) == null) {
            return unknownOrder();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "0");
        return Server.Answer.ok(answer);
    }

    public synchronized Server.Answer orderList(Server.Request request) throws Exception {
        String userId = request.param("userid", "");
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.userId.equals(userId)) {
                JsonObject item = new JsonObject();
                item.addProperty("OrderID", order.id);
                item.addProperty("TargetType", order.targetType);
                item.addProperty("OrderName", order.name);
                item.addProperty("MovieName", order.name);
                item.addProperty("GoldNum", order.gold);
                item.addProperty("PayType", order.payType);
                item.addProperty("PayTime", "");
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "1");
        answer.add("List", Data.page(list, request.intParam("pagenum", 1), request.intParam("pagesize", 10)));
        return Server.Answer.ok(answer);
    }

    /**
     * The caller's order of the request's orderid, its pay way set to way when one is given; null
     * when there is none.
     */
    public Order order(Server.Request request, String way) {
        String userId = request.param("userid", "");
        for (Order order : orders) {
            if (String.valueOf(order.id).equals(request.param("orderid", "")) && order.userId.equals(userId)) {
                if (way != null) {
                    order.payType = way;
                }
                return order;
            }
        }
        return null;
    }

    public Server.Answer unknownOrder() throws Exception {
        return Server.Answer.fail(1, Data.text(data.object("pay.json"), "unknownOrderMsg", "unknown order"));
    }

    /**
     * HMAC-SHA256 of the text with pay.json's signKey, Base64.
     */
    public String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Data.text(data.object("pay.json"), "signKey", "").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
