/*
 * Part of the stand-in for the app's back-end server (see Server.java): the home page (pay
 * channels, banners, notices, recommended goods, housekeepers, daily check-in), parking defence
 * (cars and barrier gates, parking lots) and the "my" page's order counts.
 * Tables: banners, payPermissions, keepers, cars, parks, lots (seed.json); check-ins are
 * pointRecords rows with Way 每日签到.
 */
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.Store.str;

final class HomeArea implements Server.Area {

    /** Points a daily check-in earns. */
    private static final int CHECK_IN_POINTS = 5;
    private static final String CHECK_IN = "每日签到";

    @Override
    public void register(Server.Routes routes) {
        routes.api("checkPayInfo", req -> {
            List<JsonObject> list = ofCommunity("payPermissions", req.str("commId"));
            return list.isEmpty() ? Reply.fail("该小区未开通在线缴费") : Reply.ok(list);
        });
        routes.api("getNoticeDeskTopInfo", req -> {
            List<JsonObject> list = ofCommunity("banners", req.str("commId"));
            return list.isEmpty() ? Reply.fail("暂无广告") : Reply.ok(list);
        });
        routes.api("getCommunityNotificationTwList", req -> Reply.ok(Store.page(notices(req.str("commId"), req.num("type", 1)),
                req.num("pageIndex", 1), req.num("pageSize", 10))));
        routes.api("getAnnouncement", req -> Reply.ok(notices(req.str("commId"), req.num("type", 2))));
        routes.api("getErpTopNotice", this::topNotices);
        routes.api("getHomePageRecommendGoods", this::recommendGoods);
        routes.api("getCommunityServiceTel", this::keepers);
        routes.api("dailyCheckIn", this::checkIn);
        routes.api("getPreventList", this::cars);
        routes.api("getBarrierGateState", req -> {
            JsonObject park = Store.get().first("parks", "parkID", req.str("parkId"));
            return park == null ? Reply.fail("没有找到该停车场") : Reply.ok(park);
        });
        routes.api("lockCar", this::lockGate);
        routes.api("getRefreshedPreventList", this::lots);
        routes.api("qfYunLockCar", this::lockLot);
        routes.api("getPreventUrl", req -> Reply.json(ofCommunity("parks", req.str("key"))));
        routes.api("getOrderCount", this::orderCount);
        routes.api("getShopBanners", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : ofCommunity("banners", req.str("commId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("ImageUrl", str(b, "ImageURL"));
                o.addProperty("ContentURL", str(b, "ContentURL"));
                list.add(o);
            }
            return Reply.ok(list);
        });
        routes.api("getShopTypeList", req -> Reply.ok(groups(ofCommunity("goods", req.str("commId")), "TypeID", "TypeName")));
        routes.api("getSubShopTypeList", req -> Reply.ok(groups(shopGoods(req.str("commId"), req.str("typeId"), "0"), "BussId", "BussName")));
        routes.api("getShopList", this::shopList);
        routes.web("Notice/NoticeView/", this::noticePage);
        routes.web("Banner/Image/", req -> Reply.bytes("image/png", image(req.path)));
    }

    /** Rows of the table that belong to the community (by its Id or CommID). */
    private static List<JsonObject> ofCommunity(String table, String commId) {
        JsonObject comm = Store.get().community(commId);
        String id = comm == null ? "" : str(comm, "Id");
        return Store.get().find(table, r -> id.equals(str(r, "CommunityID")));
    }

    /** The community's notices of one type, newest first. */
    private static List<JsonObject> notices(String commId, int type) {
        List<JsonObject> list = ofCommunity("notices", commId);
        list.removeIf(n -> !String.valueOf(type).equals(str(n, "Type")));
        list.sort(Comparator.comparing((JsonObject n) -> str(n, "IssueDate")).reversed());
        return list;
    }

    /** News (type 1) and activities (type 3) as the top notices of the shang home page. */
    private Reply topNotices(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (int type : new int[]{1, 3}) {
            for (JsonObject n : notices(req.str("commId"), type)) {
                JsonObject o = new JsonObject();
                o.addProperty("IID", str(n, "InfoID"));
                o.addProperty("Title", str(n, "Heading"));
                o.addProperty("Image", str(n, "ImageUrl"));
                o.addProperty("PubDate", str(n, "IssueDate"));
                o.addProperty("IsActivity", type == 3 ? 1 : 0);
                o.addProperty("IsEnd", 0);
                o.addProperty("Version", "");
                list.add(o);
            }
        }
        return Reply.ok(list);
    }

    private Reply recommendGoods(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : ofCommunity("goods", req.str("commId"))) {
            if (!"1".equals(str(g, "Recommend"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ResourcesID", str(g, "GoodsID"));
            o.addProperty("ResourcesName", str(g, "GoodsName"));
            o.addProperty("Img", str(g, "GoodsImg"));
            o.addProperty("ResourcesSalePrice", str(g, "ActualPrice"));
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** The housekeepers of the room's building. */
    private Reply keepers(Req req) {
        JsonObject room = Store.get().first("rooms", "RoomID", req.str("roomId"));
        if (room == null) return Reply.fail("没有找到该房屋");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : ofCommunity("keepers", req.str("commId"))) {
            if (str(room, "BuildSNum").equals(str(k, "BuildSNum"))) list.add(k);
        }
        return Reply.ok(list);
    }

    /** Once a day per user: records the points and answers how many were added. */
    private Reply checkIn(Req req) {
        String userId = req.str("userId");
        if (Store.get().first("users", "Id", userId) == null) return Reply.fail("用户不存在");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (JsonObject r : Store.get().find("pointRecords", r -> userId.equals(str(r, "UserID")) && CHECK_IN.equals(str(r, "Way")))) {
            if (str(r, "Time").startsWith(today)) return Reply.fail("今天已经签到过了");
        }
        JsonObject r = new JsonObject();
        r.addProperty("UserID", userId);
        r.addProperty("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        r.addProperty("Way", CHECK_IN);
        r.addProperty("Points", CHECK_IN_POINTS);
        r.addProperty("OrderNo", "");
        r.addProperty("State", "done");
        Store.get().insert("pointRecords", "IID", r);
        JsonObject data = new JsonObject();
        data.addProperty("RewardPoint", CHECK_IN_POINTS);
        return Reply.ok(data);
    }

    /** The user's cars in the community, each with its park. */
    private Reply cars(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : ofCommunity("cars", req.str("commId"))) {
            if (req.str("mobile").equals(str(c, "Mobile"))) list.add(c);
        }
        return Reply.ok(list);
    }

    /** state 0 arms the gate, 1 disarms it. */
    private Reply lockGate(Req req) {
        JsonObject park = Store.get().first("parks", "parkID", req.str("parkId"));
        if (park != null) {
            for (JsonElement e : park.getAsJsonArray("barrierGates")) {
                JsonObject gate = e.getAsJsonObject();
                if (req.str("device").equals(str(gate, "device"))) {
                    int state = req.num("state", -1);
                    if (state != 0 && state != 1) return Reply.fail("操作类型错误");
                    gate.addProperty("status", String.valueOf(state));
                    return Reply.ok(str(gate, "gateName") + (state == 0 ? "布防成功" : "撤防成功"));
                }
            }
        }
        return Reply.fail("没有找到该道闸");
    }

    /** The user's parking lots in the community, one entry per defence zone ("A-018,A-019"). */
    private Reply lots(Req req) {
        JsonObject comm = Store.get().community(req.str("commId"));
        Map<String, JsonObject> zones = new LinkedHashMap<>();
        for (JsonObject lot : Store.get().find("lots", l -> comm != null && str(comm, "CommID").equals(str(l, "CommID"))
                && req.str("mobile").equals(str(l, "Mobile")))) {
            JsonObject zone = zones.get(str(lot, "DefenseCode"));
            if (zone == null) {
                zone = new JsonObject();
                zone.addProperty("CarSign", str(lot, "CarSign"));
                zone.addProperty("DefenseCode", str(lot, "DefenseCode"));
                zones.put(str(lot, "DefenseCode"), zone);
            } else {
                zone.addProperty("CarSign", str(zone, "CarSign") + "," + str(lot, "CarSign"));
            }
        }
        return Reply.ok(new ArrayList<>(zones.values()));
    }

    /** state 1 arms the lot, 0 disarms it. */
    private Reply lockLot(Req req) {
        JsonObject comm = Store.get().community(req.str("commId"));
        for (JsonObject lot : Store.get().find("lots", l -> comm != null && str(comm, "CommID").equals(str(l, "CommID"))
                && req.str("carSign").equals(str(l, "CarSign")))) {
            int state = req.num("state", -1);
            if (state != 0 && state != 1) return Reply.fail("操作类型错误");
            lot.addProperty("State", state);
            return Reply.ok(state == 1 ? "已布防" : "已撤防");
        }
        return Reply.fail("没有找到该车位");
    }

    /** The community's goods of a type ("0": any) sold by a store ("0": any). */
    private static List<JsonObject> shopGoods(String commId, String typeId, String bussId) {
        List<JsonObject> list = ofCommunity("goods", commId);
        list.removeIf(g -> !"0".equals(typeId) && !typeId.equals(str(g, "TypeID")) || !"0".equals(bussId) && !bussId.equals(str(g, "BussId")));
        return list;
    }

    /** The distinct values of an id member, with their names, as shop types. */
    private static List<JsonObject> groups(List<JsonObject> goods, String idMember, String nameMember) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject g : goods) {
            JsonObject t = new JsonObject();
            t.addProperty("ResourcesTypeID", str(g, idMember));
            t.addProperty("ResourcesTypeName", str(g, nameMember));
            types.putIfAbsent(str(g, idMember), t);
        }
        return new ArrayList<>(types.values());
    }

    /** One page of the shop list, with the number of pages beside data. */
    private Reply shopList(Req req) {
        List<JsonObject> all = shopGoods(req.str("commId"), req.str("typeId"), req.str("subTypeId"));
        int size = Math.max(1, req.num("pageSize", 10));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : Store.page(all, req.num("pageIndex", 1), size)) {
            JsonObject o = new JsonObject();
            o.addProperty("ResourcesID", str(g, "GoodsID"));
            o.addProperty("ResourcesName", str(g, "GoodsName"));
            o.addProperty("Img", str(g, "GoodsImg"));
            o.add("ResourcesSalePrice", g.get("SalePrice"));
            o.add("ResourcesDisCountPrice", g.get("ActualPrice"));
            list.add(o);
        }
        JsonObject body = new JsonObject();
        body.addProperty("Result", true);
        body.addProperty("data", Reply.GSON.toJson(list));
        body.addProperty("PageCount", (all.size() + size - 1) / size);
        return Reply.json(body);
    }

    /** Shop orders of the user still to pay, to receive and to evaluate. */
    private Reply orderCount(Req req) {
        int pay = 0, receive = 0, evaluate = 0;
        for (JsonObject o : Store.get().find("shopOrders", o -> req.str("userId").equals(str(o, "UserId")) && !o.has("Deleted"))) {
            if ("未付款".equals(str(o, "IsPay"))) pay++;
            else if ("未收货".equals(str(o, "IsReceive"))) receive++;
            else if ("0".equals(str(o, "IsEevaluate"))) evaluate++;
        }
        JsonObject c = new JsonObject();
        c.addProperty("IsPay", pay);
        c.addProperty("IsReceive", receive);
        c.addProperty("Evaluation", evaluate);
        List<JsonObject> list = new ArrayList<>();
        list.add(c);
        return Reply.json(list);
    }

    /** Notice/NoticeView/{InfoID}. */
    private Reply noticePage(Req req) {
        JsonObject n = Store.get().first("notices", "InfoID", req.path.substring(req.path.lastIndexOf('/') + 1));
        if (n == null) return Reply.html("详情", "<p>该信息不存在或已删除</p>");
        return Reply.html(Reply.esc(str(n, "Heading")), "<h3>" + Reply.esc(str(n, "Heading")) + "</h3><p>"
                + Reply.esc(str(n, "IssueDate")) + "</p><p>" + Reply.esc(str(n, "Content")) + "</p>");
    }

    /** A banner's picture: one solid colour per banner id. */
    private static byte[] image(String path) throws Exception {
        BufferedImage img = new BufferedImage(64, 24, BufferedImage.TYPE_INT_RGB);
        int id = path.hashCode();
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(0x30 + (id & 0x7f), 0x80, 0xC0));
        g.fillRect(0, 0, 64, 24);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
