/*
 * Part of the stand-in for the app's back-end server (see Server.java): the neighbourhood posts
 * (Kind 2 chat, 3 circle, 4 second-hand), their categories, likes, comments and replies, reports
 * on posts, and the pictures uploaded for posts and reports.
 *
 * Tables (seed.json): posts, circleTypes and marketTypes (per CorpID), reportTypes. Made here:
 * postLikes, comments (on a post or an article: InfoID + Type; a reply has FollowID = the
 * comment's ID), commentLikes, reports. Uploaded pictures are kept in memory and served under
 * SERVICE_URL + "bbs/".
 *
 * Rules: lists are newest first and paged from 1; AgreeCount, CommentCount and FollowCount are
 * counted from the likes and comments; only the author may edit or delete a post or a comment.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import com.google.gson.JsonObject;

import static server.Store.str;

final class NeighbourArea implements Server.Area {

    private static final Map<String, byte[]> PICTURES = new HashMap<>();
    private static final String[] KIND_NAMES = {"", "", "帖子", "帖子", "商品"};

    @Override
    public void register(Server.Routes routes) {
        routes.api("getChatBarList", req -> feed(req, 2, req.num("page", 1), req.num("size", 10)));
        routes.api("getCircleList", req -> feed(req, 3, req.num("page", 1), req.num("size", 10)));
        routes.api("getSecondHandList", req -> feed(req, 4, req.num("page", 1), req.num("size", 10)));
        routes.api("getCircleTop", req -> Reply.ok(Store.page(posts(req, 3, p -> true, byLikes()), 1, 5)));
        routes.api("getSecondHandRecommend", req -> Reply.ok(Store.page(posts(req, 4, p -> true, newestFirst()), 1, 5)));
        routes.api("getCircleTypes", req -> types("circleTypes", req));
        routes.api("getSecondHandTypes", req -> types("marketTypes", req));
        routes.api("agreeInfo", req -> like("postLikes", "InfoID", req.str("infoId"), req));
        routes.api("getMyChatBarList", req -> myPosts(req, 2));
        routes.api("getMyCircleList", req -> myPosts(req, 3));
        routes.api("getMySecondHandList", req -> myPosts(req, 4));
        routes.api("deleteChatBar", req -> deletePost(req, 2));
        routes.api("deleteCircle", req -> deletePost(req, 3));
        routes.api("deleteSecondHandInfo", req -> deletePost(req, 4));
        routes.api("getChatBarContent", req -> content(req, 2));
        routes.api("getCircleContent", req -> content(req, 3));
        routes.api("getSecondHandDetail", this::marketDetail);
        routes.api("saveChatBar", req -> save(req, 2));
        routes.api("saveCircle", req -> save(req, 3));
        routes.api("saveSecondHandInfo", req -> save(req, 4));
        routes.api("uploadBbsFiles", this::upload);
        routes.web("bbs/", req -> {
            byte[] data = PICTURES.get(req.path.substring(req.path.lastIndexOf('/') + 1));
            return data == null ? Reply.notFound(req.path) : Reply.bytes(req.path.endsWith(".png") ? "image/png" : "image/jpeg", data);
        });
        routes.api("getCommentList", this::comments);
        routes.api("getFollowCommentList", this::replies);
        routes.api("addComment", this::addComment);
        routes.api("deleteComment", this::deleteComment);
        routes.api("agreeComment", req -> like("commentLikes", "CommentID", req.str("commentId"), req));
        routes.api("getReportTypes", req -> Reply.ok(Store.get().all("reportTypes")));
        routes.api("saveReport", this::saveReport);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparingLong((JsonObject p) -> Long.parseLong(str(p, "ID"))).reversed();
    }

    private static Comparator<JsonObject> byLikes() {
        return Comparator.comparingInt((JsonObject p) -> likes("postLikes", "InfoID", str(p, "ID"))).reversed().thenComparing(newestFirst());
    }

    private static int likes(String table, String member, String id) {
        return Store.get().find(table, l -> id.equals(str(l, member))).size();
    }

    private static boolean liked(String table, String member, String id, String userId) {
        return !Store.get().find(table, l -> id.equals(str(l, member)) && userId.equals(str(l, "UserID"))).isEmpty();
    }

    /** The post as the app's NeighbourBean sees it, counters and IsAgree for the asking user. */
    private static JsonObject view(JsonObject post, String userId) {
        Store store = Store.get();
        JsonObject o = post.deepCopy();
        String id = str(post, "ID");
        JsonObject user = store.first("users", "Id", str(post, "UserID"));
        o.addProperty("UserName", user == null ? "" : !str(user, "NickName").isEmpty() ? str(user, "NickName") : str(user, "Name"));
        o.addProperty("UserPic", str(user, "UserPic"));
        JsonObject type = store.first(str(post, "Kind").equals("4") ? "marketTypes" : "circleTypes", "ID", str(post, "TypeID"));
        if (type != null) {
            o.addProperty("CircleName", str(type, "CircleName"));
            o.addProperty("MarketName", str(type, "MarketName"));
        }
        o.addProperty("AgreeCount", likes("postLikes", "InfoID", id));
        o.addProperty("IsAgree", liked("postLikes", "InfoID", id, userId) ? 1 : 0);
        o.addProperty("CommentCount", store.find("comments", c -> id.equals(str(c, "InfoID")) && str(post, "Kind").equals(str(c, "Type"))).size());
        return o;
    }

    /** The community's posts of a kind that match, in that order, as beans for the asking user. */
    private static List<JsonObject> posts(Req req, int kind, Predicate<JsonObject> match, Comparator<JsonObject> order) {
        JsonObject comm = Store.get().community(req.str("commId"));
        String commId = comm == null ? "-" : str(comm, "Id");
        List<JsonObject> rows = Store.get().find("posts", p -> str(p, "Kind").equals(String.valueOf(kind))
                && commId.equals(str(p, "CommunityID")) && match.test(p));
        rows.sort(order);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows) list.add(view(p, req.str("userId")));
        return list;
    }

    /** One page of a community's feed, optionally of one category (typeId). */
    private Reply feed(Req req, int kind, int page, int size) {
        if (Store.get().community(req.str("commId")) == null) return Reply.fail("没有找到该小区");
        String typeId = req.str("typeId");
        return Reply.ok(Store.page(posts(req, kind, p -> typeId.isEmpty() || typeId.equals(str(p, "TypeID")), newestFirst()), page, size));
    }

    private Reply types(String table, Req req) {
        List<JsonObject> list = Store.get().find(table, t -> req.str("corpId").equals(str(t, "CorpID")));
        list.sort(Comparator.comparingInt(t -> Integer.parseInt(str(t, "SortIndex"))));
        return Reply.ok(list);
    }

    private Reply myPosts(Req req, int kind) {
        String userId = req.str("userId");
        if (Store.get().first("users", "Id", userId) == null) return Reply.fail("用户不存在");
        List<JsonObject> rows = Store.get().find("posts", p -> str(p, "Kind").equals(String.valueOf(kind)) && userId.equals(str(p, "UserID")));
        rows.sort(newestFirst());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows) list.add(view(p, userId));
        return Reply.ok(Store.page(list, req.num("page", 1), req.num("size", 10)));
    }

    /** The post of that kind, or null. */
    private static JsonObject post(String id, int kind) {
        JsonObject p = Store.get().first("posts", "ID", id);
        return p != null && str(p, "Kind").equals(String.valueOf(kind)) ? p : null;
    }

    private Reply deletePost(Req req, int kind) {
        JsonObject p = post(req.str("postId"), kind);
        if (p == null) return Reply.fail("该" + KIND_NAMES[kind] + "不存在");
        if (!req.str("userId").equals(str(p, "UserID"))) return Reply.fail("只能删除自己发布的" + KIND_NAMES[kind]);
        Store.get().table("posts").remove(p);
        Store.get().find("comments", c -> str(p, "ID").equals(str(c, "InfoID")) && str(c, "Type").equals(String.valueOf(kind)))
                .forEach(c -> Store.get().table("comments").remove(c));
        Store.get().find("postLikes", l -> str(p, "ID").equals(str(l, "InfoID"))).forEach(l -> Store.get().table("postLikes").remove(l));
        return Reply.ok("删除成功");
    }

    /** The body of a chat or circle post, counting one more read. */
    private Reply content(Req req, int kind) {
        JsonObject p = post(req.str("postId"), kind);
        if (p == null) return Reply.fail("该帖子不存在");
        p.addProperty("ReadCount", p.get("ReadCount").getAsInt() + 1);
        return Reply.ok(str(p, "Content"));
    }

    private Reply marketDetail(Req req) {
        JsonObject p = post(req.str("postId"), 4);
        if (p == null) return Reply.fail("该商品不存在");
        p.addProperty("ReadCount", p.get("ReadCount").getAsInt() + 1);
        JsonObject comm = Store.get().community(str(p, "CommunityID"));
        JsonObject o = new JsonObject();
        o.addProperty("Content", str(p, "Content"));
        o.addProperty("OriginalPrice", p.get("OriginalPrice").getAsInt());
        o.addProperty("PubDate", str(p, "PubDate"));
        o.addProperty("LinkPhone", str(p, "LinkPhone"));
        o.addProperty("IsAgree", liked("postLikes", "InfoID", str(p, "ID"), req.str("userId")) ? 1 : 0);
        o.addProperty("CommName", str(comm, "CommName"));
        o.addProperty("CommunityID", str(p, "CommunityID"));
        return Reply.ok(o);
    }

    /** Creates a post when infoId is empty, else updates the author's post; images is a CSV of URLs. */
    private Reply save(Req req, int kind) {
        Store store = Store.get();
        String userId = req.str("userId");
        if (store.first("users", "Id", userId) == null) return Reply.fail("请先登录");
        if (req.str("title").trim().isEmpty() || req.str("content").trim().isEmpty()) return Reply.fail("标题和内容不能为空");
        String typeId = kind == 4 ? req.str("marketTypeId") : req.str("typeId");
        if (kind != 2 && store.first(kind == 4 ? "marketTypes" : "circleTypes", "ID", typeId) == null) return Reply.fail("请选择分类");
        JsonObject p;
        if (req.has("infoId")) {
            p = post(req.str("infoId"), kind);
            if (p == null) return Reply.fail("该" + KIND_NAMES[kind] + "不存在");
            if (!userId.equals(str(p, "UserID"))) return Reply.fail("只能修改自己发布的" + KIND_NAMES[kind]);
        } else {
            JsonObject comm = store.community(req.str("commId"));
            if (comm == null) return Reply.fail("没有找到该小区");
            p = new JsonObject();
            p.addProperty("Kind", kind);
            p.addProperty("CommunityID", str(comm, "Id"));
            p.addProperty("UserID", userId);
            p.addProperty("PubDate", now());
            p.addProperty("ReadCount", 0);
            store.insert("posts", "ID", p);
        }
        p.addProperty("Title", req.str("title").trim());
        p.addProperty("Content", req.str("content").trim());
        p.addProperty("Images", req.str("images"));
        p.addProperty("Remark", req.str("remark"));
        p.addProperty("LastEditDate", now());
        if (kind != 2) p.addProperty("TypeID", typeId);
        if (kind == 4) {
            p.addProperty("Price", req.num("price", 0));
            p.addProperty("OriginalPrice", req.num("originalPrice", 0));
            p.addProperty("Quality", req.str("quality"));
            p.addProperty("LinkPhone", req.str("linkPhone"));
        }
        return Reply.ok(str(p, "ID"));
    }

    /** Keeps each sent picture and answers their addresses, comma-separated, in the order sent. */
    private Reply upload(Req req) {
        if (req.files("paths").isEmpty()) return Reply.fail("请选择图片");
        StringBuilder urls = new StringBuilder();
        for (Req.Upload file : req.files("paths")) {
            String name = req.str("type") + "_" + req.str("timeStamp") + "_" + (PICTURES.size() + 1)
                    + (file.fileName.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
            PICTURES.put(name, file.data);
            urls.append(urls.length() == 0 ? "" : ",").append("http://127.0.0.1:").append(Server.PORT).append("/bbs/").append(name);
        }
        return Reply.ok(urls.toString());
    }

    /** The comment as the app's ReviewsBean sees it. */
    private static JsonObject commentView(JsonObject c, String userId) {
        JsonObject o = c.deepCopy();
        String id = str(c, "ID");
        JsonObject user = Store.get().first("users", "Id", str(c, "UserID"));
        o.addProperty("UserName", user == null ? "" : !str(user, "NickName").isEmpty() ? str(user, "NickName") : str(user, "Name"));
        o.addProperty("UserPic", str(user, "UserPic"));
        o.addProperty("AgreeCount", likes("commentLikes", "CommentID", id));
        o.addProperty("IsAgree", liked("commentLikes", "CommentID", id, userId) ? 1 : 0);
        o.addProperty("FollowCount", Store.get().find("comments", r -> id.equals(str(r, "FollowID"))).size());
        return o;
    }

    private static List<JsonObject> commentViews(Predicate<JsonObject> match, Comparator<JsonObject> order, Req req) {
        List<JsonObject> rows = Store.get().find("comments", match);
        rows.sort(order);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Store.page(rows, req.num("page", 1), req.num("pageSize", 10))) list.add(commentView(c, req.str("userId")));
        return list;
    }

    /** A page of the top-level comments on infoId, newest first; CommentCount counts all, replies too. */
    private Reply comments(Req req) {
        String infoId = req.str("infoId");
        String type = String.valueOf(req.num("type", 0));
        Predicate<JsonObject> onInfo = c -> infoId.equals(str(c, "InfoID")) && type.equals(str(c, "Type"));
        List<JsonObject> page = commentViews(onInfo.and(c -> str(c, "FollowID").isEmpty()), newestFirst(), req);
        return Reply.ok(page).with("CommentCount", Store.get().find("comments", onInfo).size());
    }

    /** A page of the replies to a comment, oldest first. */
    private Reply replies(Req req) {
        String commentId = req.str("commentId");
        return Reply.ok(commentViews(c -> commentId.equals(str(c, "FollowID")), Comparator.comparingLong(c -> Long.parseLong(str(c, "ID"))), req));
    }

    private Reply addComment(Req req) {
        Store store = Store.get();
        if (store.first("users", "Id", req.str("userId")) == null) return Reply.fail("请先登录");
        if (req.str("content").trim().isEmpty()) return Reply.fail("请填写评论");
        if (req.has("followId") && store.first("comments", "ID", req.str("followId")) == null) return Reply.fail("该评论已删除");
        JsonObject c = new JsonObject();
        c.addProperty("InfoID", req.str("infoId"));
        c.addProperty("Type", String.valueOf(req.num("type", 0)));
        c.addProperty("UserID", req.str("userId"));
        c.addProperty("Content", req.str("content").trim());
        c.addProperty("FollowID", req.str("followId"));
        c.addProperty("PubDate", now());
        store.insert("comments", "ID", c);
        return Reply.ok("评论成功");
    }

    /** Deletes the user's own comment with its replies. */
    private Reply deleteComment(Req req) {
        Store store = Store.get();
        JsonObject c = store.first("comments", "ID", req.str("commentId"));
        if (c == null) return Reply.fail("该评论已删除");
        if (!req.str("userId").equals(str(c, "UserID"))) return Reply.fail("只能删除自己的评论");
        store.table("comments").remove(c);
        store.find("comments", r -> str(c, "ID").equals(str(r, "FollowID"))).forEach(r -> store.table("comments").remove(r));
        return Reply.ok("删除成功");
    }

    /** Sets (state 1) or clears (0) the user's like of a post or a comment. */
    private Reply like(String table, String member, String id, Req req) {
        Store store = Store.get();
        String userId = req.str("userId");
        if (store.first("users", "Id", userId) == null) return Reply.fail("请先登录");
        if (store.first(table.equals("postLikes") ? "posts" : "comments", "ID", id) == null) return Reply.fail("该内容已删除");
        List<JsonObject> mine = store.find(table, l -> id.equals(str(l, member)) && userId.equals(str(l, "UserID")));
        if (req.num("state", 0) == 1 && mine.isEmpty()) {
            JsonObject l = new JsonObject();
            l.addProperty(member, id);
            l.addProperty("UserID", userId);
            store.table(table).add(l);
        } else if (req.num("state", 0) == 0) {
            mine.forEach(l -> store.table(table).remove(l));
        }
        return Reply.ok(String.valueOf(likes(table, member, id)));
    }

    private Reply saveReport(Req req) {
        // userId is the reported post's author, as the report screen passes it on
        Store store = Store.get();
        if (store.first("reportTypes", "ID", req.str("reportType")) == null) return Reply.fail("请选择举报类型");
        if (req.str("content").trim().isEmpty()) return Reply.fail("请填写举报内容");
        JsonObject r = new JsonObject();
        for (String key : new String[]{"infoId", "type", "userId", "reportType", "content", "images"}) r.addProperty(key, req.str(key));
        r.addProperty("PubDate", now());
        store.insert("reports", "ID", r);
        return Reply.ok("举报成功，我们会尽快处理");
    }
}
