package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend: the account calls (the account screens and the settings'
 * user registration). What a call creates is kept in memory for the life of the server:
 * <ul>
 * <li>GetVerifyCode (Phone): a code for the phone, kept for Reg.aspx (a real server would send it
 * by SMS; here codes() shows it).</li>
 * <li>Reg.aspx, answered as data {Status, UserID} or {Status, Msg}: with UserName (the account
 * screen: UserName, UserPwd, Phone, Code) a new account, refused when the name is taken or the
 * code is not the one sent to the phone; with RealName (the settings form: RealName, AreaID,
 * Address) a new registered user; with AreaID only (the area screen) the area of the caller's
 * account (common param username) when it is one, else a new registered user. A new user gets the
 * next UserID; an unknown AreaID is refused.</li>
 * <li>ModifyPwd (username, userpwd, newpwd): a new password for a known account whose password
 * matches; code 1 otherwise.</li>
 * <li>UploadAvatar (username, userpwd, file part "file"): kept for the account; data is the
 * avatar's URL; code 1 for a wrong account or no file.</li>
 * <li>GetAreaList: the areas of account.json, [{AreaID, AreaName}].</li>
 * </ul>
 * Login and activation stay with get_active_info (StartApi), which refuses every account: an
 * account made here is not a licence.
 */
public class AccountApi {

    public static final class User {
        public final String userId;
        public String userName;
        public String password;
        public String phone;
        public String realName;
        public String areaId;
        public String address;
        public byte[] avatar;

        public User(String userId) {
            this.userId = userId;
        }
    }

    public final Server server;
    public final Data data;
    public final Map<String, User> users = new LinkedHashMap<String, User>();
    public final Map<String, String> codes = new HashMap<String, String>();
    public final Random random = new Random();
    public int nextUserId = -1;

    public AccountApi(Server server) {
        this.server = server;
        this.data = server.data;
    }

    public static AccountApi register(Server server) {
        AccountApi api = new AccountApi(server);
        server.route("GetVerifyCode", api::verifyCode);
        server.route("Reg.aspx", api::reg);
        server.route("ModifyPwd", api::modifyPwd);
        server.route("UploadAvatar", api::uploadAvatar);
        server.route("GetAreaList", request -> Server.Answer.ok(api.data.array("account.json", "areas")));
        return api;
    }

    /**
     * The codes sent so far, by phone.
     */
    public synchronized Map<String, String> codes() {
        return new HashMap<String, String>(codes);
    }

    public synchronized Server.Answer verifyCode(Server.Request request) throws Exception {
        JsonObject config = data.object("account.json");
        String phone = request.param("Phone", "");
        if (phone.isEmpty()) {
            return Server.Answer.fail(1, Data.text(config, "noPhoneMsg", "no phone"));
        }
        int digits = Data.number(config, "verifyCodeDigits", 6);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(phone, code.toString());
        return Server.Answer.ok(null);
    }

    public synchronized Server.Answer reg(Server.Request request) throws Exception {
        JsonObject config = data.object("account.json");
        String userName = request.param("UserName", "");
        String areaId = request.param("AreaID", "");
        if (!areaId.isEmpty() && Data.find(data.array("account.json", "areas"), "AreaID", areaId) == null) {
            return status(4, Data.text(config, "unknownAreaMsg", "unknown area"));
        }
        if (request.params.containsKey("UserName")) {
            String password = request.param("UserPwd", "");
            String phone = request.param("Phone", "");
            if (userName.isEmpty() || password.isEmpty()) {
                return status(5, Data.text(config, "missingFieldMsg", "missing field"));
            }
            if (account(userName) != null) {
                return status(2, Data.text(config, "userExistsMsg", "user exists"));
            }
            String sent = codes.get(phone);
            if (sent == null || !sent.equals(request.param("Code", ""))) {
                return status(3, Data.text(config, "wrongCodeMsg", "wrong code"));
            }
            codes.remove(phone);
            User user = newUser();
            user.userName = userName;
            user.password = password;
            user.phone = phone;
            return registered(user);
        }
        if (request.params.containsKey("RealName")) {
            String realName = request.param("RealName", "");
            String address = request.param("Address", "");
            if (realName.isEmpty() || areaId.isEmpty() || address.isEmpty()) {
                return status(5, Data.text(config, "missingFieldMsg", "missing field"));
            }
            User user = newUser();
            user.realName = realName;
            user.areaId = areaId;
            user.address = address;
            return registered(user);
        }
        if (areaId.isEmpty()) {
            return status(5, Data.text(config, "missingFieldMsg", "missing field"));
        }
        User user = account(request.param("username", ""));
        if (user == null) {
            user = newUser();
        }
        user.areaId = areaId;
        return registered(user);
    }

    public synchronized Server.Answer modifyPwd(Server.Request request) throws Exception {
        String userName = request.param("username", "");
        String newPassword = request.param("newpwd", "");
        User user = account(userName);
        if (user == null || !user.password.equals(request.param("userpwd", "")) || newPassword.isEmpty()) {
            return wrongAccount();
        }
        user.password = newPassword;
        return Server.Answer.ok(null);
    }

    public synchronized Server.Answer uploadAvatar(Server.Request request) throws Exception {
        User user = account(request.param("username", ""));
        if (user == null || !user.password.equals(request.param("userpwd", ""))) {
            return wrongAccount();
        }
        byte[] file = request.files.get("file");
        if (file == null || file.length == 0) {
            return Server.Answer.fail(1, Data.text(data.object("account.json"), "noFileMsg", "no file"));
        }
        user.avatar = file;
        return Server.Answer.ok(new JsonPrimitive(server.baseUrl() + "avatar/" + user.userId + ".jpg"));
    }

    /**
     * A registered account of that name, or one of start.json's accounts (taken in on first use,
     * so that its password can change).
     */
    public User account(String userName) throws Exception {
        if (userName.isEmpty()) {
            return null;
        }
        User user = byName(userName);
        if (user != null) {
            return user;
        }
        JsonObject known = Data.find(data.array("start.json", "accounts"), "user", userName);
        if (known == null) {
            return null;
        }
        user = newUser();
        user.userName = userName;
        user.password = Data.text(known, "pwd", "");
        return user;
    }

    public User byName(String userName) {
        for (User user : users.values()) {
            if (userName.equals(user.userName)) {
                return user;
            }
        }
        return null;
    }

    public User newUser() throws Exception {
        if (nextUserId < 0) {
            nextUserId = Data.number(data.object("account.json"), "firstUserId", 10001);
        }
        User user = new User(String.valueOf(nextUserId++));
        users.put(user.userId, user);
        return user;
    }

    public Server.Answer wrongAccount() throws Exception {
        return Server.Answer.fail(1, Data.text(data.object("start.json"), "wrongAccountMsg", "user name or password wrong"));
    }

    public static Server.Answer registered(User user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", 1);
        answer.addProperty("UserID", user.userId);
        return Server.Answer.ok(answer);
    }

    public static Server.Answer status(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status);
        answer.addProperty("Msg", msg);
        return Server.Answer.ok(answer);
    }
}
