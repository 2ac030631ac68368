/*
 * Part of the stand-in for the app's back-end server (see Server.java): cities, communities,
 * buildings, rooms and the rooms bound to a user.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.Store.str;

final class CommunityArea implements Server.Area {

    @Override
    public void register(Server.Routes routes) {
        routes.api("checkVersion", this::checkVersion);
        routes.api("getCityList", req -> Reply.ok(cities(req.str("pkg"))));
        routes.api("getCityListUrl", req -> Reply.json(cities(req.str("pkg"))));
        routes.api("getCommList", req -> Reply.ok(communities(req.str("city"), req.str("pkg"))));
        routes.api("getCommunityListUrl", req -> Reply.json(communities(req.str("city"), req.str("pkg"))));
        routes.api("getHouseCommunity", this::houseCommunity);
        routes.api("getHouseList", this::houseList);
        routes.api("getRoomSign", this::roomSigns);
        routes.api("getBindingRoomList", this::bindingRooms);
        routes.api("searchCommunity", this::searchCommunity);
        routes.api("autoBindingRoom", this::autoBind);
        routes.api("unBindingRoom", this::unbindRoom);
        routes.api("getBindingRoomControl", this::bindControl);
        routes.api("verifyRoomInfo", this::verifyRoom);
        routes.api("getHouseUserList", this::members);
        routes.api("unBinding", this::removeMember);
        routes.api("getInviteUser", this::invite);
        routes.web("CommunityInfo/CommunityIntroduce", this::introducePage);
    }

    /** Communities of the app's package; an empty package means every community. */
    private static List<JsonObject> ofPackage(String pkg) {
        return Store.get().find("communities", c -> pkg.isEmpty() || pkg.equals(str(c, "Package")));
    }

    /** The cities that have a community for the package, in the order of the city table. */
    private static List<JsonObject> cities(String pkg) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject c : ofPackage(pkg)) names.add(str(c, "City"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject city : Store.get().all("cities")) {
            if (names.contains(str(city, "City"))) {
                JsonObject o = new JsonObject();
                o.addProperty("City", str(city, "City"));
                list.add(o);
            }
        }
        return list;
    }

    private static List<JsonObject> communities(String city, String pkg) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : ofPackage(pkg)) {
            if (city.isEmpty() || city.equals(str(c, "City"))) list.add(c);
        }
        return list;
    }

    /** The app's current version, with the address its package is fetched from. */
    private Reply checkVersion(Req req) {
        JsonObject app = Store.get().first("app", "Package", req.str("pkg"));
        if (app == null) {
            return Reply.fail("未知的应用");
        }
        JsonObject version = app.deepCopy();
        version.addProperty("Url", Server.WEB_URL + "App/Download");
        return Reply.ok(version);
    }

    private Reply houseCommunity(Req req) {
        JsonObject c = Store.get().community(req.str("commId"));
        return c == null ? Reply.fail("没有找到该小区") : Reply.ok(c);
    }

    /** The community's buildings, each with its units and their floors. */
    private Reply houseList(Req req) {
        JsonObject comm = Store.get().community(req.str("commId"));
        if (comm == null) return Reply.fail("没有找到该小区");
        Map<String, JsonObject> buildings = new LinkedHashMap<>();
        Map<String, JsonObject> units = new LinkedHashMap<>();
        for (JsonObject room : Store.get().find("rooms", r -> str(comm, "Id").equals(str(r, "CommunityID")))) {
            String b = str(room, "BuildSNum");
            JsonObject building = buildings.computeIfAbsent(b, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("BuildName", str(room, "BuildName"));
                o.addProperty("BuildSNum", Integer.parseInt(k));
                o.add("Unit", new JsonArray());
                return o;
            });
            JsonObject unit = units.computeIfAbsent(b + "/" + str(room, "UnitSNum"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("UnitSNum", str(room, "UnitSNum"));
                o.add("Floors", new JsonArray());
                building.getAsJsonArray("Unit").add(o);
                return o;
            });
            JsonArray floors = unit.getAsJsonArray("Floors");
            if (!floors.contains(room.get("Floor"))) floors.add(str(room, "Floor"));
        }
        return Reply.ok(new ArrayList<>(buildings.values()));
    }

    /** Communities of the package whose name holds the keyword. */
    private Reply searchCommunity(Req req) {
        String keyword = req.str("keyword").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : ofPackage(req.str("pkg"))) {
            if (str(c, "CommName").contains(keyword)) list.add(c);
        }
        return Reply.ok(list);
    }

    /** The rooms on one floor of one unit; an empty unit or floor means any. */
    private Reply roomSigns(Req req) {
        JsonObject comm = Store.get().community(req.str("commId"));
        if (comm == null) return Reply.fail("没有找到该小区");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : Store.get().find("rooms", r -> str(comm, "Id").equals(str(r, "CommunityID"))
                && req.str("buildSNum").equals(str(r, "BuildSNum"))
                && (!req.has("unit") || req.str("unit").equals(str(r, "UnitSNum")))
                && (!req.has("floor") || req.str("floor").equals(str(r, "Floor"))))) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"RoomID", "RoomSign", "RoomName", "CustID", "CustName", "MobilePhone", "ContSubDate", "BuildName", "UnitSNum"}) {
                o.addProperty(key, str(room, key));
            }
            o.addProperty("CommId", str(comm, "Id"));
            o.addProperty("FloorSum", str(room, "Floor"));
            list.add(o);
        }
        return Reply.ok(list);
    }

    /**
     * Every room bound to the user (found by id, else by mobile), in every community; unbound
     * (locked) relations are left out.
     */
    private Reply bindingRooms(Req req) {
        Store store = Store.get();
        JsonObject user = store.first("users", "Id", req.str("userId"));
        if (user == null) user = store.first("users", "Mobile", req.str("mobile"));
        if (user == null) return Reply.fail("用户不存在");
        String userId = str(user, "Id");
        List<JsonObject> houses = new ArrayList<>();
        for (JsonObject rel : store.find("relations", r -> userId.equals(str(r, "UserID")) && !"1".equals(str(r, "Locked")))) {
            JsonObject room = store.first("rooms", "RoomID", str(rel, "RoomID"));
            if (room == null) continue;
            houses.add(house(room, rel, user));
        }
        return Reply.ok(houses);
    }

    /**
     * Binds, as owner, the community's rooms whose owner mobile is the user's mobile, and, as
     * family or tenant, the rooms the user was invited to.
     */
    private Reply autoBind(Req req) {
        Store store = Store.get();
        JsonObject user = store.first("users", "Id", req.str("userId"));
        JsonObject comm = store.community(req.str("commId"));
        if (user == null || comm == null) return Reply.fail("用户或小区不存在");
        int bound = 0;
        for (JsonObject room : store.find("rooms", r -> str(comm, "Id").equals(str(r, "CommunityID"))
                && str(user, "Mobile").equals(str(r, "MobilePhone")))) {
            JsonObject rel = relation(str(user, "Id"), str(room, "RoomID"));
            if (rel != null && !"1".equals(str(rel, "Locked"))) continue;
            if (rel == null) {
                rel = new JsonObject();
                rel.addProperty("UserID", str(user, "Id"));
                rel.addProperty("RoomID", str(room, "RoomID"));
                store.insert("relations", "RelationID", rel);
            }
            rel.addProperty("Identity", 1);
            rel.addProperty("Locked", 0);
            bound++;
        }
        // Invitations to the user's mobile for this community's rooms: invited as owner/family (1)
        // the user joins as family (2), as tenant (2) as tenant (3).
        for (JsonObject inv : store.find("invitations", i -> str(user, "Mobile").equals(str(i, "Mobile")))) {
            JsonObject room = store.first("rooms", "RoomID", str(inv, "RoomID"));
            if (room == null || !str(comm, "Id").equals(str(room, "CommunityID"))) continue;
            JsonObject rel = relation(str(user, "Id"), str(room, "RoomID"));
            if (rel == null) {
                rel = new JsonObject();
                rel.addProperty("UserID", str(user, "Id"));
                rel.addProperty("RoomID", str(room, "RoomID"));
                store.insert("relations", "RelationID", rel);
            }
            rel.addProperty("Identity", "2".equals(str(inv, "Identity")) ? 3 : 2);
            rel.addProperty("Locked", 0);
            store.table("invitations").remove(inv);
            bound++;
        }
        return Reply.ok("自动绑定房屋" + bound + "套");
    }

    private static JsonObject relation(String userId, String roomId) {
        for (JsonObject r : Store.get().find("relations", r -> userId.equals(str(r, "UserID")) && roomId.equals(str(r, "RoomID")))) return r;
        return null;
    }

    /** The user unbinds one of their rooms: the relation is removed. */
    private Reply unbindRoom(Req req) {
        JsonObject rel = Store.get().first("relations", "RelationID", req.str("relationId"));
        if (rel == null) return Reply.fail("绑定关系不存在");
        Store.get().table("relations").remove(rel);
        return Reply.ok("解绑成功");
    }

    /** Which owner details the community checks before binding a room. */
    private Reply bindControl(Req req) {
        JsonObject comm = Store.get().community(req.str("commId"));
        if (comm == null) return Reply.fail("没有找到该小区");
        return Reply.ok(comm.getAsJsonObject("BindControl"));
    }

    /** Checks the details the community asks for against the room's owner, then binds the user as owner. */
    private Reply verifyRoom(Req req) {
        Store store = Store.get();
        JsonObject comm = store.community(req.str("commId"));
        JsonObject room = store.first("rooms", "RoomID", req.str("roomId"));
        JsonObject user = store.first("users", "Id", req.str("userId"));
        if (comm == null || room == null || user == null) return Reply.fail("房屋或用户不存在");
        JsonObject control = comm.getAsJsonObject("BindControl");
        if (control.get("CheckCustName").getAsBoolean() && !str(room, "CustName").equals(req.str("ownerName").trim())) {
            return Reply.fail("业主姓名与登记信息不符");
        }
        if (control.get("CheckCustMobile").getAsBoolean() && !str(room, "MobilePhone").equals(req.str("mobile").trim())) {
            return Reply.fail("手机号与业主登记信息不符");
        }
        if (control.get("CheckCustMobileVerifyCode").getAsBoolean() && !AccountArea.codeMatches(req.str("mobile").trim(), req.str("vcode").trim())) {
            return Reply.fail("验证码错误");
        }
        if (control.get("CheckCustPapersInfo").getAsBoolean() && !str(room, "PaperCode").equalsIgnoreCase(req.str("idCard").trim())) {
            return Reply.fail("证件号码与业主登记信息不符");
        }
        JsonObject rel = relation(str(user, "Id"), str(room, "RoomID"));
        if (rel == null) {
            rel = new JsonObject();
            rel.addProperty("UserID", str(user, "Id"));
            rel.addProperty("RoomID", str(room, "RoomID"));
            store.insert("relations", "RelationID", rel);
        }
        rel.addProperty("Identity", 1);
        rel.addProperty("Locked", 0);
        return Reply.ok("绑定成功");
    }

    /** The room's members, removed (locked) ones too. */
    private Reply members(Req req) {
        Store store = Store.get();
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject rel : store.find("relations", r -> req.str("roomId").equals(str(r, "RoomID")))) {
            JsonObject user = store.first("users", "Id", str(rel, "UserID"));
            if (user == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Name", str(user, "Name"));
            o.add("UserPic", user.get("UserPic"));
            o.addProperty("Locked", rel.get("Locked").getAsInt());
            o.addProperty("ReletionId", str(rel, "RelationID"));
            o.addProperty("Mobile", str(user, "Mobile"));
            o.addProperty("Identity", rel.get("Identity").getAsInt());
            members.add(o);
        }
        return Reply.ok(members);
    }

    /** The owner removes a member: the relation stays, locked. */
    private Reply removeMember(Req req) {
        JsonObject rel = Store.get().first("relations", "RelationID", req.str("relationId"));
        if (rel == null) return Reply.fail("成员不存在");
        rel.addProperty("Locked", 1);
        return Reply.ok("已移除该成员");
    }

    /** Stores a pending member (1 family, 2 tenant) for the inviter's room. */
    private Reply invite(Req req) {
        JsonObject rel = Store.get().first("relations", "RelationID", req.str("relationId"));
        if (rel == null) return Reply.fail("请先选择房屋");
        if (!req.str("inviteeMobile").matches("1\\d{10}")) return Reply.fail("请输入正确的手机号");
        JsonObject inv = new JsonObject();
        inv.addProperty("RoomID", str(rel, "RoomID"));
        inv.addProperty("InviterMobile", req.str("inviterMobile"));
        inv.addProperty("Name", req.str("inviteeName"));
        inv.addProperty("Mobile", req.str("inviteeMobile"));
        inv.addProperty("Identity", req.num("identity", 1));
        Store.get().insert("invitations", "Id", inv);
        return Reply.ok("邀请已发送");
    }

    /** A HousesBean: the room, its owner, and how the user is bound to it. */
    static JsonObject house(JsonObject room, JsonObject rel, JsonObject user) {
        Store store = Store.get();
        String identity = str(rel, "Identity");
        JsonObject o = new JsonObject();
        for (String key : new String[]{"CustID", "RoomID", "CommName", "CommID", "BuildSNum", "BuildName", "UnitSNum", "RoomSign", "RoomName", "CustName", "CommunityID"}) {
            o.addProperty(key, str(room, key));
        }
        o.addProperty("IsCust", "1".equals(identity) ? "1" : "0");
        o.addProperty("IsHousehold", "2".equals(identity) ? "1" : "0");
        o.addProperty("IsTenant", "3".equals(identity) ? "1" : "0");
        o.addProperty("TenantName", "3".equals(identity) ? str(user, "Name") : "");
        o.addProperty("MemberName", str(user, "Name"));
        o.addProperty("RelationID", str(rel, "RelationID"));
        int count = store.find("relations", r -> str(room, "RoomID").equals(str(r, "RoomID")) && !"1".equals(str(r, "Locked"))).size();
        o.addProperty("BindingCount", String.valueOf(count));
        o.addProperty("CustMobile", str(room, "MobilePhone"));
        return o;
    }

    private Reply introducePage(Req req) {
        JsonObject c = Store.get().community(req.str("CommunityId"));
        if (c == null) return Reply.html("小区介绍", "<p>没有找到该小区</p>");
        return Reply.html(Reply.esc(str(c, "CommName")), "<h2>" + Reply.esc(str(c, "CommName")) + "</h2>"
                + "<p>" + Reply.esc(str(c, "Province") + str(c, "City") + str(c, "Address")) + "</p>"
                + "<p>" + Reply.esc(str(c, "Intro")) + "</p>"
                + "<p>物业电话：" + Reply.esc(str(c, "Tel")) + "</p>");
    }
}
