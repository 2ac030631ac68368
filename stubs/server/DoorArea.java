/*
 * Part of the stand-in for the app's back-end server (see Server.java): door opening. The locks
 * of each community are the doorLocks table; a user holds a key to every lock of a community in
 * which one of their rooms is bound (and not locked). Shared keys are stored in tempKeys.
 */
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.Store.str;

final class DoorArea implements Server.Area {

    @Override
    public void register(Server.Routes routes) {
        routes.api("getOpenDoorKeyUrl", req -> Reply.json(keys(Store.get().first("users", "Mobile", req.str("mobile")), req.str("commId"))));
        routes.api("getUserKey", req -> {
            JsonObject user = Store.get().first("users", "Id", req.str("userId"));
            return user == null ? Reply.fail("用户不存在") : Reply.ok(keys(user, req.str("shopId")));
        });
        routes.api("createMKey", this::createMKey);
        routes.api("getDoorCardList", this::doorCards);
        routes.api("getLingLingDoorList", this::lilinDoors);
        routes.api("getLingLingDoorListByRoom", this::lilinDoors);
        routes.api("getKeyDoors", this::keyDoors);
        routes.api("remoteOpenDoor", this::remoteOpen);
        routes.api("getVisitorQrCode", this::visitorPass);
        routes.api("getDynamicPwd", this::dynamicPwd);
        routes.api("getResidentQrCode", this::residentPass);
    }

    /** The user's rooms (bound, not locked) in the community. */
    private static List<JsonObject> rooms(JsonObject user, JsonObject comm) {
        List<JsonObject> rooms = new ArrayList<>();
        if (user == null || comm == null) return rooms;
        Store store = Store.get();
        for (JsonObject rel : store.find("relations", r -> str(user, "Id").equals(str(r, "UserID")) && !"1".equals(str(r, "Locked")))) {
            JsonObject room = store.first("rooms", "RoomID", str(rel, "RoomID"));
            if (room != null && str(comm, "Id").equals(str(room, "CommunityID"))) rooms.add(room);
        }
        return rooms;
    }

    private static List<JsonObject> locks(JsonObject comm) {
        return Store.get().find("doorLocks", l -> comm != null && str(comm, "CommID").equals(str(l, "CommID")));
    }

    /** The user's Miaodou keys in the community: {Pid, LockName, UserID, KsId, LockId}. */
    private static JsonArray keys(JsonObject user, String commId) {
        JsonArray keys = new JsonArray();
        JsonObject comm = Store.get().community(commId);
        if (rooms(user, comm).isEmpty()) return keys;
        for (JsonObject lock : locks(comm)) {
            JsonObject key = new JsonObject();
            key.addProperty("Pid", str(lock, "LockId") + "U" + str(user, "Id"));
            key.addProperty("LockName", str(lock, "LockName"));
            key.addProperty("UserID", str(user, "Id"));
            key.addProperty("KsId", str(lock, "KsId"));
            key.addProperty("LockId", str(lock, "LockId"));
            keys.add(key);
        }
        return keys;
    }

    /**
     * A visitor key to the lock of the key Pid, for the room houseId, until endTime
     * (yyyyMMddHHmmss, later than now). The key's owner must hold that room; each cnonce is taken
     * once. Answers the new key's id.
     */
    private Reply createMKey(Req req) {
        Store store = Store.get();
        String pid = req.str("key");
        int u = pid.lastIndexOf('U');
        JsonObject lock = u < 0 ? null : store.first("doorLocks", "LockId", pid.substring(0, u));
        JsonObject user = u < 0 ? null : store.first("users", "Id", pid.substring(u + 1));
        JsonObject room = store.first("rooms", "RoomID", req.str("houseId"));
        if (lock == null || user == null || room == null) return Reply.fail("钥匙或房屋不存在");
        boolean holds = false;
        for (JsonObject r : rooms(user, store.community(str(room, "CommunityID")))) {
            holds |= str(r, "RoomID").equals(str(room, "RoomID"));
        }
        if (!holds || !str(lock, "CommID").equals(str(room, "CommID"))) return Reply.fail("无权分享该钥匙");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setLenient(false);
        Date end;
        try {
            end = req.str("endTime").length() == 14 ? format.parse(req.str("endTime")) : null;
        } catch (ParseException e) {
            end = null;
        }
        if (end == null) return Reply.fail("有效期格式错误");
        if (!end.after(new Date())) return Reply.fail("有效期须晚于当前时间");
        if (!req.has("cnonce") || store.first("tempKeys", "Cnonce", req.str("cnonce")) != null) return Reply.fail("请求重复");
        JsonObject temp = new JsonObject();
        temp.addProperty("Pid", pid);
        temp.addProperty("LockId", str(lock, "LockId"));
        temp.addProperty("HouseID", str(room, "RoomID"));
        temp.addProperty("UserID", str(user, "Id"));
        temp.addProperty("EndTime", req.str("endTime"));
        temp.addProperty("Cnonce", req.str("cnonce"));
        return Reply.ok(str(store.insert("tempKeys", "Id", temp), "Id"));
    }

    /**
     * The user's door cards (Jieshun, card mode): one per lock of the community, with the lock's
     * secret key and the user's card number in hex.
     */
    private Reply doorCards(Req req) {
        JsonObject user = Store.get().first("users", "Mobile", req.str("mobile"));
        JsonObject comm = Store.get().community(req.str("commId"));
        if (user == null || comm == null) return Reply.fail("用户或小区不存在");
        if (rooms(user, comm).isEmpty()) return Reply.fail("您还没有门禁权限");
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject lock : locks(comm)) {
            JsonObject card = new JsonObject();
            card.addProperty("DoorName", str(lock, "LockName"));
            card.addProperty("DoorId", str(lock, "LockId"));
            card.addProperty("CardId", str(lock, "LockId") + "C" + str(user, "Id"));
            card.addProperty("PersonCode", "P" + str(user, "Id"));
            card.addProperty("SecretKey", str(lock, "SecretKey"));
            card.addProperty("PhysicalNo", Long.toHexString(Long.parseLong(str(user, "Mobile"))).toUpperCase());
            cards.add(card);
        }
        return Reply.ok(cards);
    }

    /**
     * LiLin (Leelen) door data of a room: its call number (community and room numbers) and the
     * names its locks advertise.
     */
    private Reply lilinDoors(Req req) {
        JsonObject comm = Store.get().community(req.str("commId"));
        JsonObject room = Store.get().first("rooms", "RoomID", req.str("roomId"));
        if (comm == null || room == null || !str(comm, "Id").equals(str(room, "CommunityID"))) return Reply.fail("房屋不存在");
        List<String> doors = new ArrayList<>();
        for (JsonObject lock : locks(comm)) doors.add(str(lock, "LockId"));
        if (doors.isEmpty()) return Reply.fail("该小区没有门禁设备");
        JsonObject config = new JsonObject();
        config.addProperty("CallNum", str(comm, "CommID") + str(room, "RoomID"));
        config.addProperty("BlueNum", str(room, "RoomID"));
        config.addProperty("QRCodeNum", str(comm, "CommID") + str(room, "RoomID"));
        JsonObject data = new JsonObject();
        data.add("RoomConfig", config);
        data.add("DoorList", Reply.GSON.toJsonTree(doors));
        return Reply.ok(data);
    }

    /** Hongkun keys of the phone's user (deviceId is the mobile): every lock of every community where a room is bound. */
    private Reply keyDoors(Req req) {
        JsonObject user = Store.get().first("users", "Mobile", req.str("deviceId"));
        if (user == null || !req.has("cnonce")) return Reply.fail("设备未登记");
        List<JsonObject> keys = new ArrayList<>();
        for (JsonObject comm : Store.get().all("communities")) {
            if (rooms(user, comm).isEmpty()) continue;
            for (JsonObject lock : locks(comm)) {
                JsonObject key = new JsonObject();
                key.addProperty("DoorId", str(lock, "LockId"));
                key.addProperty("DoorName", str(lock, "LockName"));
                key.addProperty("Key", str(lock, "HkKey"));
                keys.add(key);
            }
        }
        return Reply.ok(keys);
    }

    private static final Random RANDOM = new Random();

    /** The lock and user of a door card (CardId = LockId + "C" + user id) in the community, or null. */
    private static JsonObject[] card(String commId, String cardId) {
        int c = cardId.lastIndexOf('C');
        JsonObject comm = Store.get().community(commId);
        JsonObject lock = c < 0 ? null : Store.get().first("doorLocks", "LockId", cardId.substring(0, c));
        JsonObject user = c < 0 ? null : Store.get().first("users", "Id", cardId.substring(c + 1));
        if (lock == null || !locks(comm).contains(lock) || rooms(user, comm).isEmpty()) return null;
        return new JsonObject[]{lock, user};
    }

    /** Opens the door of the card over the network; each opening is logged in doorOpens. */
    private Reply remoteOpen(Req req) {
        JsonObject[] card = card(req.str("commId"), req.str("cardId"));
        if (card == null || !str(card[0], "LockId").equals(req.str("doorId"))) return Reply.fail("无权开启该门");
        JsonObject open = new JsonObject();
        open.addProperty("DoorId", req.str("doorId"));
        open.addProperty("CardId", req.str("cardId"));
        open.addProperty("Time", System.currentTimeMillis());
        Store.get().insert("doorOpens", "Id", open);
        return Reply.ok(str(card[0], "LockName") + "已打开");
    }

    /** A visitor pass to the card's door for 24 hours; answers the address its QR code carries. */
    private Reply visitorPass(Req req) {
        JsonObject[] card = card(req.str("commId"), req.str("cardId"));
        if (card == null || !("P" + str(card[1], "Id")).equals(req.str("personCode"))) return Reply.fail("门禁卡无效");
        JsonObject pass = new JsonObject();
        pass.addProperty("DoorId", str(card[0], "LockId"));
        pass.addProperty("Code", String.format("%08d", RANDOM.nextInt(100000000)));
        pass.addProperty("EndTime", System.currentTimeMillis() + 24 * 3600 * 1000L);
        Store.get().insert("visitorPasses", "Id", pass);
        return Reply.ok(Server.WEB_URL + "Door/Visitor?code=" + str(pass, "Code"));
    }

    /** A 6-digit visitor password to the room's doors, good for 30 minutes. */
    private Reply dynamicPwd(Req req) {
        JsonObject comm = Store.get().community(req.str("commId"));
        JsonObject room = Store.get().first("rooms", "RoomID", req.str("roomId"));
        if (comm == null || room == null || !str(comm, "Id").equals(str(room, "CommunityID"))) return Reply.fail("房屋不存在");
        JsonObject pwd = new JsonObject();
        pwd.addProperty("RoomID", str(room, "RoomID"));
        pwd.addProperty("Pwd", String.format("%06d", RANDOM.nextInt(1000000)));
        pwd.addProperty("EndTime", System.currentTimeMillis() + 30 * 60 * 1000L);
        Store.get().insert("dynamicPwds", "Id", pwd);
        return Reply.ok(str(pwd, "Pwd"));
    }

    /** The resident's pass for a room they hold: a code good for a day, stored in residentPasses. */
    private Reply residentPass(Req req) {
        JsonObject user = Store.get().first("users", "Id", req.str("userId"));
        boolean holds = false;
        for (JsonObject room : rooms(user, Store.get().community(req.str("commId")))) holds |= str(room, "RoomID").equals(req.str("roomId"));
        if (!holds) return Reply.fail("您不是该房屋的住户");
        JsonObject pass = new JsonObject();
        pass.addProperty("RoomID", req.str("roomId"));
        pass.addProperty("UserID", str(user, "Id"));
        pass.addProperty("Code", String.format("%08d", RANDOM.nextInt(100000000)));
        pass.addProperty("EndTime", System.currentTimeMillis() + 24 * 3600 * 1000L);
        Store.get().insert("residentPasses", "Id", pass);
        return Reply.ok("R" + req.str("roomId") + "-" + str(pass, "Code"));
    }
}
