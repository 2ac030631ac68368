/*
 * Part of the stand-in for the app's back-end server (see Server.java): notices and their article
 * pages, article likes and counters, activity sign-ups and grades, advices to the property office
 * and their replies and ratings, and special-service messages.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import com.google.gson.JsonObject;

import static server.Store.str;

final class NoticeArea implements Server.Area {

    /** Comment types of articles: 0 from home, 1 the notice tab, 3 the activity tab. */
    private static final Map<String, byte[]> IMAGES = new HashMap<>();

    private static final List<String> ARTICLE_TYPES = Arrays.asList("0", "1", "3");

    @Override
    public void register(Server.Routes routes) {
        routes.api("getNotifyUrl", req -> Reply.json(notices(req.str("commId"), req.num("type", 1), req)));
        routes.api("getCommunityActivities", req -> Reply.ok(notices(req.str("commId"), 3, req)));
        routes.web("CommunityInfo/CommunityInfoDetail", req -> page(req.str("InfoId")));
        routes.web("CommunityInfo/CommActivitiesDetail", req -> page(req.str("ActivitiesID")));
        routes.api("getInfoStatistics", this::statistics);
        routes.api("agreeInfoUser", this::agreeInfo);
        routes.api("getActivityApplyInfo", req -> Reply.ok(signUp(req)));
        routes.api("applyActivity", this::apply);
        routes.api("cancelActivityApply", this::cancelApply);
        routes.api("makeScore", this::score);
        routes.api("getProposalList", this::proposals);
        routes.api("submitUserProposal", this::submitProposal);
        routes.api("getProposalDetail", this::proposalDetail);
        routes.api("evaluateProposal", this::evaluateProposal);
        routes.api("uploadSpecialServiceImages", this::uploadImages);
        routes.api("submitSpecialService", this::submitSpecialService);
        routes.api("getSpecialServicesList", this::specialServices);
        routes.web("special/", req -> {
            byte[] data = IMAGES.get(req.path.substring(req.path.lastIndexOf('/') + 1));
            return data == null ? Reply.notFound(req.path) : Reply.bytes("image/jpeg", data);
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static boolean isUser(String userId) {
        return Store.get().first("users", "Id", userId) != null;
    }

    /** One page of the community's notices of one tab, newest first. */
    private static List<JsonObject> notices(String commId, int type, Req req) {
        JsonObject comm = Store.get().community(commId);
        String id = comm == null ? "" : str(comm, "Id");
        List<JsonObject> list = Store.get().find("notices", n -> id.equals(str(n, "CommunityID"))
                && String.valueOf(type).equals(str(n, "Type")));
        list.sort(Comparator.comparing((JsonObject n) -> str(n, "IssueDate")).reversed());
        return Store.page(list, req.num("pageIndex", 1), req.num("pageSize", 10));
    }

    private static Reply page(String infoId) {
        JsonObject n = Store.get().first("notices", "InfoID", infoId);
        if (n == null) return Reply.html("详情", "<p>该信息不存在或已删除</p>");
        return Reply.html(Reply.esc(str(n, "Heading")), "<h3>" + Reply.esc(str(n, "Heading")) + "</h3><p>"
                + Reply.esc(str(n, "IssueDate")) + "</p><p>" + Reply.esc(str(n, "Content")) + "</p>");
    }

    private static Predicate<JsonObject> likeOf(String infoId, String userId) {
        return l -> infoId.equals(str(l, "InfoID")) && (userId == null || userId.equals(str(l, "UserID")));
    }

    /** Likes and comments of an article, and whether the user likes it. */
    private Reply statistics(Req req) {
        Store s = Store.get();
        String infoId = req.str("infoId");
        JsonObject o = new JsonObject();
        o.addProperty("AgreeCount", s.find("infoLikes", likeOf(infoId, null)).size());
        o.addProperty("CommentCount", s.find("comments", c -> infoId.equals(str(c, "InfoID"))
                && ARTICLE_TYPES.contains(str(c, "Type"))).size());
        o.addProperty("IsAgree", s.find("infoLikes", likeOf(infoId, req.str("userId"))).isEmpty() ? 0 : 1);
        return Reply.ok(o);
    }

    /** state 1 likes the article, 0 takes the like back. */
    private Reply agreeInfo(Req req) {
        Store s = Store.get();
        String infoId = req.str("infoId");
        String userId = req.str("userId");
        if (!isUser(userId)) return Reply.fail("请先登录");
        if (s.first("notices", "InfoID", infoId) == null) return Reply.fail("该信息不存在");
        List<JsonObject> mine = s.find("infoLikes", likeOf(infoId, userId));
        if (req.num("state", 0) == 1) {
            if (!mine.isEmpty()) return Reply.fail("您已经点过赞了");
            JsonObject l = new JsonObject();
            l.addProperty("InfoID", infoId);
            l.addProperty("UserID", userId);
            s.table("infoLikes").add(l);
            return Reply.ok("点赞成功");
        }
        if (mine.isEmpty()) return Reply.fail("您还没有点赞");
        mine.forEach(l -> s.table("infoLikes").remove(l));
        return Reply.ok("已取消点赞");
    }

    /** The user's sign-up for the activity from that room, or null. */
    private static JsonObject signUp(Req req) {
        String infoId = req.has("infoId") ? req.str("infoId") : req.str("activitiesId");
        for (JsonObject u : Store.get().find("signUps", u -> req.str(req.has("userId") ? "userId" : "custId").equals(str(u, "UserID"))
                && infoId.equals(str(u, "InfoID")) && req.str("roomId").equals(str(u, "RoomId")))) {
            return u;
        }
        return null;
    }

    /** Creates a sign-up, or changes the one with IID = iid. */
    private Reply apply(Req req) {
        Store s = Store.get();
        if (!isUser(req.str("custId"))) return Reply.fail("请先登录");
        JsonObject activity = s.first("notices", "InfoID", req.str("activitiesId"));
        if (activity == null || !"3".equals(str(activity, "Type"))) return Reply.fail("该活动不存在");
        if ("1".equals(str(activity, "IsEnd"))) return Reply.fail("活动报名时间已截止");
        JsonObject room = s.first("rooms", "RoomID", req.str("roomId"));
        if (room == null) return Reply.fail("请先绑定房屋");
        int count = req.num("signUpCount", 0);
        if (req.str("linkman").trim().isEmpty() || req.str("linkphone").trim().isEmpty() || count <= 0) {
            return Reply.fail("请填写完整的报名信息");
        }
        JsonObject u = req.has("iid") ? s.first("signUps", "IID", req.str("iid")) : signUp(req);
        boolean isNew = u == null;
        if (isNew) {
            u = new JsonObject();
            u.addProperty("UserID", req.str("custId"));
            u.addProperty("InfoID", str(activity, "InfoID"));
            u.addProperty("RoomId", Long.parseLong(str(room, "RoomID")));
            u.addProperty("RoomSign", str(room, "RoomSign"));
            u.addProperty("Score", 0);
            u.addProperty("StartDate", now());
            u.addProperty("EndDate", str(activity, "EndDate"));
        } else if (!req.str("custId").equals(str(u, "UserID"))) {
            return Reply.fail("报名信息有误");
        }
        u.addProperty("CustName", req.str("linkman").trim());
        u.addProperty("LinkPhone", req.str("linkphone").trim());
        u.addProperty("SignUpCount", count);
        if (isNew) s.insert("signUps", "IID", u);
        return Reply.ok(isNew ? "报名成功" : "修改成功");
    }

    private Reply cancelApply(Req req) {
        JsonObject u = signUp(req);
        if (u == null) return Reply.fail("您还没有报名该活动");
        Store.get().table("signUps").remove(u);
        return Reply.ok("已取消报名");
    }

    private Reply score(Req req) {
        JsonObject u = signUp(req);
        if (u == null) return Reply.fail("您未参加该活动，无法评分");
        int score = req.num("score", 0);
        if (score < 1 || score > 5) return Reply.fail("请选择1到5分");
        if (u.get("Score").getAsInt() > 0) return Reply.fail("您已经打过分了");
        u.addProperty("Score", score);
        return Reply.ok("打分成功");
    }

    /** The user's advices for that house, newest first. */
    private Reply proposals(Req req) {
        JsonObject comm = Store.get().community(req.str("commId"));
        String commId = comm == null ? "" : str(comm, "Id");
        List<JsonObject> list = Store.get().find("proposals", p -> req.str("userId").equals(str(p, "UserID"))
                && req.str("houseCustId").equals(str(p, "HouseCustID")) && commId.equals(str(p, "CommunityID")));
        list.sort(Comparator.comparing((JsonObject p) -> str(p, "IssueDate")).reversed());
        return Reply.ok(list);
    }

    private Reply submitProposal(Req req) {
        JsonObject comm = Store.get().community(req.str("commId"));
        if (!isUser(req.str("userId"))) return Reply.fail("请先登录");
        if (comm == null) return Reply.fail("请先选择小区");
        if (req.str("content").trim().isEmpty()) return Reply.fail("请填写内容");
        JsonObject p = new JsonObject();
        p.addProperty("UserID", req.str("userId"));
        p.addProperty("HouseCustID", req.str("houseCustId"));
        p.addProperty("CommunityID", str(comm, "Id"));
        p.addProperty("IssueDate", now());
        p.addProperty("SuggestionsContent", req.str("content").trim());
        p.addProperty("ReplyStats", "未回复");
        p.addProperty("ReplyDate", "");
        p.addProperty("ReplyContent", "");
        p.addProperty("ReplyPeople", "");
        p.addProperty("EvaluationLevel", "0");
        Store.get().insert("proposals", "SuggestionsID", p);
        return Reply.ok("提交成功，感谢您的建议");
    }

    private Reply proposalDetail(Req req) {
        JsonObject p = Store.get().first("proposals", "SuggestionsID", req.str("suggestionsId"));
        if (p == null) return Reply.fail("该建议不存在");
        List<JsonObject> list = new ArrayList<>();
        list.add(p);
        return Reply.ok(list);
    }

    /** A replied advice is rated once, 1 to 5. */
    private Reply evaluateProposal(Req req) {
        JsonObject p = Store.get().first("proposals", "SuggestionsID", req.str("suggestionsId"));
        if (p == null) return Reply.fail("该建议不存在");
        if (!"已回复".equals(str(p, "ReplyStats"))) return Reply.fail("物业还未回复，暂不能评价");
        int level = req.num("level", 0);
        if (level < 1 || level > 5) return Reply.fail("请选择1到5星");
        if (!"0".equals(str(p, "EvaluationLevel"))) return Reply.fail("您已经评价过了");
        p.addProperty("EvaluationLevel", String.valueOf(level));
        return Reply.ok("评价成功");
    }

    /** Keeps the photos, served under special/; data = their URLs, comma-joined. */
    private Reply uploadImages(Req req) {
        List<String> urls = new ArrayList<>();
        for (Req.Upload f : req.files("files")) {
            String name = (IMAGES.size() + 1) + (f.fileName.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
            IMAGES.put(name, f.data);
            urls.add("http://127.0.0.1:" + Server.PORT + "/special/" + name);
        }
        return urls.isEmpty() ? Reply.fail("请选择图片") : Reply.ok(String.join(",", urls));
    }

    private Reply submitSpecialService(Req req) {
        if (!isUser(req.str("userId"))) return Reply.fail("请先登录");
        JsonObject room = Store.get().first("rooms", "RoomID", req.str("roomId"));
        if (room == null) return Reply.fail("请选择房号");
        if (req.str("content").trim().isEmpty()) return Reply.fail("请输入内容");
        JsonObject m = new JsonObject();
        m.addProperty("UserID", req.str("userId"));
        m.addProperty("CommunityId", str(room, "CommunityID"));
        m.addProperty("CustID", Long.parseLong(req.has("custId") ? req.str("custId") : "0"));
        m.addProperty("CustName", req.str("custName"));
        m.addProperty("RoomID", Long.parseLong(str(room, "RoomID")));
        m.addProperty("RoomSign", str(room, "RoomSign"));
        m.addProperty("Title", req.str("title"));
        m.addProperty("Content", req.str("content").trim());
        m.addProperty("Phone", req.str("phone"));
        m.addProperty("Images", req.str("images"));
        m.addProperty("PubDate", now());
        m.addProperty("ReplyCount", 0);
        Store.get().insert("specialServices", "ID", m);
        return Reply.ok("留言成功");
    }

    /** The user's messages, newest first. */
    private Reply specialServices(Req req) {
        List<JsonObject> list = Store.get().find("specialServices", m -> req.str("userId").equals(str(m, "UserID")));
        list.sort(Comparator.comparingLong((JsonObject m) -> Long.parseLong(str(m, "ID"))).reversed());
        return Reply.ok(Store.page(list, req.num("pageIndex", 1), req.num("pageSize", 10)));
    }
}
