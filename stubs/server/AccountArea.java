/*
 * Part of the stand-in for the app's back-end server (see Server.java): log-in, SMS codes,
 * registration, passwords, the user's profile and a room's members.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.gson.JsonObject;

import static server.Store.str;

final class AccountArea implements Server.Area {

    /** Uploaded pictures by file name. */
    private static final Map<String, byte[]> FILES = new HashMap<>();

    private final Random random = new Random();

    @Override
    public void register(Server.Routes routes) {
        routes.api("login", this::login);
        routes.api("getVCode", this::vcode);
        routes.api("register", this::registerUser);
        routes.api("resetPwd", this::resetPwd);
        routes.api("getUserInfo", this::userInfo);
        routes.api("loginWx", req -> loginBy("WeChatToken", req));
        routes.api("loginQQ", req -> loginBy("QQToken", req));
        routes.api("rshLogin", this::rshLogin);
        routes.api("updateUser", this::updateUser);
        routes.api("uploadHead", this::uploadHead);
        routes.web("files/", this::file);
        routes.api("getAppUrl", req -> Reply.ok(Server.WEB_URL + "App/Download"));
        routes.web("App/Download", this::downloadPage);
    }

    /** The user as the app sees it: every member but the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("Password");
        return o;
    }

    private Reply login(Req req) {
        JsonObject user = Store.get().first("users", "Mobile", req.str("mobile"));
        if (user == null || !str(user, "Password").equals(req.str("pwd"))) return Reply.fail("手机号或密码错误");
        return Reply.ok(profile(user));
    }

    /** Sends (stores) a six-digit code for the mobile; the app checks it itself, so it is returned. */
    private Reply vcode(Req req) {
        String mobile = req.str("mobile");
        if (!mobile.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject row = Store.get().first("vcodes", "Mobile", mobile);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("Mobile", mobile);
            Store.get().table("vcodes").add(row);
        }
        row.addProperty("Code", code);
        return Reply.ok(code);
    }

    static boolean codeMatches(String mobile, String code) {
        JsonObject row = Store.get().first("vcodes", "Mobile", mobile);
        return row != null && !code.isEmpty() && code.equals(str(row, "Code"));
    }

    private Reply registerUser(Req req) {
        String mobile = req.str("mobile");
        if (Store.get().first("users", "Mobile", mobile) != null) return Reply.fail("该手机号已注册");
        if (!codeMatches(mobile, req.str("vcode"))) return Reply.fail("验证码错误");
        if (req.str("pwd").length() < 6) return Reply.fail("密码至少6位");
        JsonObject user = new JsonObject();
        user.addProperty("Name", req.str("accountName"));
        user.addProperty("Mobile", mobile);
        user.addProperty("Password", req.str("pwd"));
        user.addProperty("NickName", req.str("accountName"));
        user.addProperty("Email", "");
        user.addProperty("Sex", 0);
        user.addProperty("Birthday", "");
        user.add("UserPic", null);
        // A WeChat (typeId 1) or QQ (typeId 2) account that had no user yet is linked to this one.
        if (req.has("token")) user.addProperty("1".equals(req.str("typeId")) ? "WeChatToken" : "QQToken", req.str("token"));
        Store.get().insert("users", "Id", user);
        return Reply.ok(profile(user));
    }

    private Reply resetPwd(Req req) {
        JsonObject user = Store.get().first("users", "Mobile", req.str("mobile"));
        if (user == null) return Reply.fail("该手机号未注册");
        if (!codeMatches(req.str("mobile"), req.str("vcode"))) return Reply.fail("验证码错误");
        if (req.str("pwd").length() < 6) return Reply.fail("密码至少6位");
        user.addProperty("Password", req.str("pwd"));
        return Reply.ok("密码已重置");
    }

    /** The profile of the user with that mobile, as a bare list (the My page parses it so). */
    private Reply userInfo(Req req) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : Store.get().find("users", u -> req.str("mobile").equals(str(u, "Mobile")))) users.add(profile(u));
        return Reply.json(users);
    }

    /** The "rsh" build's door-vendor account: the user's own mobile and password. */
    private Reply rshLogin(Req req) {
        JsonObject user = Store.get().first("users", "Mobile", req.str("user"));
        if (user == null || !str(user, "Password").equals(req.str("pwd"))) return Reply.fail("门禁账号登录失败");
        return Reply.ok("门禁账号已登录");
    }

    /** A WeChat or QQ account logs in when a user carries it; otherwise Result false: register first. */
    private Reply loginBy(String member, Req req) {
        JsonObject user = req.has("unionId") ? Store.get().first("users", member, req.str("unionId")) : null;
        return user == null ? Reply.fail("该账号尚未绑定手机，请先注册") : Reply.ok(profile(user));
    }

    private Reply updateUser(Req req) {
        JsonObject user = Store.get().first("users", "Id", req.str("userId"));
        if (user == null) return Reply.fail("用户不存在");
        user.addProperty("Name", req.str("name"));
        user.addProperty("NickName", req.str("name"));
        user.addProperty("Email", req.str("email"));
        user.addProperty("Sex", req.num("sex", 0));
        user.addProperty("Birthday", req.str("birthday"));
        if (req.has("userPic")) user.addProperty("UserPic", req.str("userPic"));
        return Reply.ok(profile(user));
    }

    /** Keeps the picture and answers its address under SERVICE_WEB_URL. */
    private Reply uploadHead(Req req) {
        if (req.files("file").isEmpty()) return Reply.fail("请选择图片");
        JsonObject user = Store.get().first("users", "Id", req.str("userId"));
        if (user == null) return Reply.fail("用户不存在");
        String name = "head_" + str(user, "Id") + "_" + System.currentTimeMillis() + ".jpg";
        FILES.put(name, req.files("file").get(0).data);
        return Reply.ok(Server.WEB_URL + "files/" + name);
    }

    private Reply file(Req req) {
        byte[] data = FILES.get(req.path.substring("files/".length()));
        return data == null ? Reply.notFound(req.path) : Reply.bytes("image/jpeg", data);
    }

    /** The app's download page, from the store's app record. */
    private Reply downloadPage(Req req) {
        JsonObject app = Store.get().first("app", "Package", "zdyl.cust.android");
        if (app == null) return Reply.notFound(req.path);
        return Reply.html(Reply.esc(str(app, "Name")), "<h2>" + Reply.esc(str(app, "Name")) + "</h2><p>版本 "
                + Reply.esc(str(app, "VersionName")) + "</p><p>" + Reply.esc(str(app, "Description")) + "</p>");
    }
}
