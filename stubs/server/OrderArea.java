/*
 * Part of the stand-in for the app's back-end server (see Server.java): the shop's cart, shipping
 * addresses, the user's shop orders (My orders: receipt, deletion), evaluations and coupons.
 * Tables: carts and goods (ShopArea), shopOrders (PaymentArea makes them and marks them paid),
 * addresses (Id, UserId, UserName, Mobile, Address, CommID, BuildUnitName, RoomName, Remark,
 * IsDefault: one default per user), evaluations (OrderId, ResourcesID, UserId, Score 1-5,
 * Content, EvalDate), coupons (Id, UserId, CouponName, Amount, Balance, EndDate), couponUses
 * (Id, UserId, CouponName, UseAmount, ReceiptSign, UseDate).
 * An order goes 未付款 → 已付款 (payment) → 已收货 (confirm receipt, shipped or not) → evaluated.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static server.Store.str;

final class OrderArea implements Server.Area {

    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Server.Routes routes) {
        // cart
        routes.api("getShopCartData", this::cart);
        routes.api("changeShopCartBuyCount", this::changeCount);
        routes.api("cleanShopCart", req -> {
            for (JsonObject row : mine("carts", req.str("userId"))) Store.get().table("carts").remove(row);
            return Reply.ok("购物车已清空");
        });
        routes.api("delSingleShopCart", req -> {
            JsonObject row = cartRow(req);
            if (row == null) return Reply.fail("商品不在购物车中");
            Store.get().table("carts").remove(row);
            return Reply.ok("删除成功");
        });
        // shipping addresses
        routes.api("getShopAddress", req -> Reply.ok(mine("addresses", req.str("userId"))));
        routes.api("getDefaultUserAddress", req -> {
            for (JsonObject a : mine("addresses", req.str("userId"))) {
                if (a.get("IsDefault").getAsInt() == 1) return Reply.ok(a);
            }
            return Reply.fail("请先添加收货地址");
        });
        routes.api("saveUserAddress", this::saveAddress);
        routes.api("delShopAddress", req -> {
            JsonObject a = Store.get().first("addresses", "Id", req.str("id"));
            if (a == null) return Reply.fail("地址不存在");
            Store.get().table("addresses").remove(a);
            return Reply.ok("删除成功");
        });
        routes.api("setDefaultShopAddress", req -> {
            JsonObject a = Store.get().first("addresses", "Id", req.str("id"));
            if (a == null) return Reply.fail("地址不存在");
            for (JsonObject other : mine("addresses", str(a, "UserId"))) other.addProperty("IsDefault", other == a ? 1 : 0);
            return Reply.ok("已设为默认地址");
        });
        // orders
        routes.api("getAllOrders", this::orders);
        routes.api("updateChargeHandleState", this::confirmReceipt);
        routes.api("deleteChargeReceipt", this::deleteOrder);
        routes.api("insertCommodityEvaluation", this::evaluate);
        // coupons
        routes.api("getCouponBalanceList", req -> Reply.ok(Store.page(Store.get().find("coupons",
                c -> req.str("userId").equals(str(c, "UserId")) && c.get("Balance").getAsDouble() > 0
                        && str(c, "EndDate").compareTo(now("yyyy-MM-dd")) >= 0), req.num("pageIndex", 1), PAGE_SIZE)));
        routes.api("getCouponUsedHistoryList", req -> {
            List<JsonObject> uses = mine("couponUses", req.str("userId"));
            uses.sort(Comparator.comparing((JsonObject u) -> str(u, "UseDate")).reversed());
            return Reply.ok(Store.page(uses, req.num("pageIndex", 1), PAGE_SIZE));
        });
    }

    private static List<JsonObject> mine(String table, String userId) {
        return Store.get().find(table, r -> userId.equals(str(r, "UserId")));
    }

    private static double num(JsonObject o, String member) {
        String s = str(o, member);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    // ------------------------------------------------------------------ cart

    /** The user's cart row of that id, or null. */
    private static JsonObject cartRow(Req req) {
        JsonObject row = Store.get().first("carts", "Id", req.str("cartId"));
        return row != null && req.str("userId").equals(str(row, "UserId")) ? row : null;
    }

    /** The user's cart as ShopCartInfoBean: each row with its goods, store and chosen specs. */
    private Reply cart(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : mine("carts", req.str("userId"))) {
            JsonObject g = Store.get().first("goods", "GoodsID", str(c, "ResourcesID"));
            JsonObject store = Store.get().first("stores", "BussId", str(g, "BussId"));
            JsonObject o = new JsonObject();
            o.addProperty("Id", str(c, "Id"));
            o.addProperty("ResourcesID", str(g, "GoodsID"));
            o.addProperty("Number", c.get("Number").getAsInt());
            o.addProperty("ResourcesName", str(g, "GoodsName"));
            o.addProperty("ResourcesSalePrice", num(g, "SalePrice"));
            o.addProperty("ResourcesDisCountPrice", Math.round((num(g, "SalePrice") - num(g, "ActualPrice")) * 100) / 100.0);
            o.add("Img", g.get("GoodsImg"));
            o.addProperty("ResourcesCount", str(g, "Stock"));
            o.addProperty("BussId", str(g, "BussId"));
            o.addProperty("BussName", str(store, "BussName"));
            o.addProperty("BussNature", str(store, "BussNature"));
            o.addProperty("CorpId", (int) num(store, "CorpID"));
            o.addProperty("IsSupportCoupon", (int) num(g, "IsSupportCoupon"));
            o.addProperty("MaximumCouponMoney", num(g, "MaximumCouponMoney"));
            JsonArray specs = new JsonArray();
            for (JsonElement p : g.has("Property") ? g.getAsJsonArray("Property") : new JsonArray()) {
                for (JsonElement s : p.getAsJsonObject().getAsJsonArray("Specs")) {
                    JsonObject spec = s.getAsJsonObject();
                    if (("," + str(c, "Specs") + ",").contains("," + str(spec, "PropertyId") + ":" + str(spec, "SpecId") + ",")) specs.add(spec);
                }
            }
            o.add("Property", specs);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** Sets a cart row's count: at least 1, at most the goods' stock. */
    private Reply changeCount(Req req) {
        JsonObject row = cartRow(req);
        if (row == null) return Reply.fail("商品不在购物车中");
        int number = req.num("number", 0);
        if (number < 1) return Reply.fail("购买数量不正确");
        JsonObject g = Store.get().first("goods", "GoodsID", str(row, "ResourcesID"));
        if (number > num(g, "Stock")) return Reply.fail("库存不足");
        row.addProperty("Number", number);
        return Reply.ok("修改成功");
    }

    // ------------------------------------------------------------------ addresses

    /**
     * Adds (Id "") or changes one of the user's addresses; the community's name comes from the
     * store. A user's first address becomes the default.
     */
    private Reply saveAddress(Req req) {
        Store s = Store.get();
        String userId = req.str("userId");
        if (s.first("users", "Id", userId) == null) return Reply.fail("请先登录");
        JsonObject a;
        if (req.has("id")) {
            a = s.first("addresses", "Id", req.str("id"));
            if (a == null || !userId.equals(str(a, "UserId"))) return Reply.fail("地址不存在");
        } else {
            a = new JsonObject();
            a.addProperty("UserId", userId);
            a.addProperty("IsDefault", mine("addresses", userId).stream().anyMatch(x -> x.get("IsDefault").getAsInt() == 1) ? 0 : 1);
        }
        for (String[] m : new String[][]{{"UserName", "userName"}, {"Mobile", "mobile"}, {"Address", "address"},
                {"CommID", "commId"}, {"BuildUnitName", "buildUnitName"}, {"RoomName", "roomName"}, {"Remark", "remark"}}) {
            a.addProperty(m[0], req.str(m[1]));
        }
        a.addProperty("CommName", str(s.community(req.str("commId")), "CommName"));
        if (!req.has("id")) s.insert("addresses", "Id", a);
        return Reply.ok("保存成功");
    }

    // ------------------------------------------------------------------ orders

    /** The user's order with that number, or null; deleted ones are gone. */
    private static JsonObject order(String receiptSign) {
        for (JsonObject o : Store.get().find("shopOrders", o -> receiptSign.equals(str(o, "ReceiptSign")) && !o.has("Deleted"))) return o;
        return null;
    }

    private static boolean isPaid(JsonObject o) {
        return !"未付款".equals(str(o, "IsPay"));
    }

    private static boolean isReceived(JsonObject o) {
        return "已收货".equals(str(o, "IsReceive"));
    }

    /**
     * One page of the user's orders, newest first: flag 1 all, 2 unpaid, 3 paid and not received,
     * 4 received and not evaluated. Each as ShopOrderBean, with its store and its goods' images.
     */
    private Reply orders(Req req) {
        int flag = req.num("flag", 1);
        List<JsonObject> rows = Store.get().find("shopOrders", o -> req.str("userId").equals(str(o, "UserId")) && !o.has("Deleted")
                && (flag != 2 || !isPaid(o))
                && (flag != 3 || isPaid(o) && !isReceived(o))
                && (flag != 4 || isReceived(o) && o.get("IsEevaluate").getAsInt() == 0));
        rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(str(o, "OrderId"))).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : Store.page(rows, req.num("pageIndex", 1), PAGE_SIZE)) {
            JsonObject bean = o.deepCopy();
            JsonObject store = Store.get().first("stores", "BussId", str(o, "BussId"));
            bean.addProperty("Id", str(o, "OrderId"));
            bean.addProperty("BussName", str(store, "BussName"));
            bean.addProperty("BussNature", str(store, "BussNature"));
            for (JsonElement d : bean.getAsJsonArray("Details")) {
                JsonObject item = d.getAsJsonObject();
                item.add("Img", Store.get().first("goods", "GoodsID", str(item, "ResourcesID")).get("GoodsImg"));
            }
            list.add(bean);
        }
        return Reply.ok(list);
    }

    /** Confirms receipt of a paid order; it was delivered then, if not marked so before. */
    private Reply confirmReceipt(Req req) {
        JsonObject o = order(req.str("orderNo"));
        if (o == null) return Reply.fail("订单不存在");
        if (!isPaid(o)) return Reply.fail("订单未支付");
        if (isReceived(o)) return Reply.fail("订单已收货");
        o.addProperty("IsDeliver", "已发货");
        o.addProperty("IsReceive", "已收货");
        return Reply.ok("已确认收货");
    }

    /** Deletes the corporation's order: only an unpaid one or one that is completed (evaluated). */
    private Reply deleteOrder(Req req) {
        JsonObject o = order(req.str("orderNo"));
        if (o == null || o.get("CorpId").getAsInt() != req.num("corpId", -1)) return Reply.fail("订单不存在");
        if (isPaid(o) && o.get("IsEevaluate").getAsInt() == 0) return Reply.fail("订单未完成，不能删除");
        o.addProperty("Deleted", true);
        return Reply.ok("删除成功");
    }

    /**
     * Stores one evaluation per goods of a received order (a JSON array of {OrderId, ResourcesID,
     * UserId, Score 1-5, Content}) and marks the order evaluated.
     */
    private Reply evaluate(Req req) {
        JsonArray evaluations = JsonParser.parseString(req.str("evaluations")).getAsJsonArray();
        if (evaluations.size() == 0) return Reply.fail("没有评价");
        JsonObject first = evaluations.get(0).getAsJsonObject();
        JsonObject o = Store.get().first("shopOrders", "OrderId", str(first, "OrderId"));
        if (o == null || !str(o, "UserId").equals(str(first, "UserId"))) return Reply.fail("订单不存在");
        if (!isReceived(o)) return Reply.fail("订单未收货");
        if (o.get("IsEevaluate").getAsInt() == 1) return Reply.fail("订单已评价");
        for (JsonElement e : evaluations) {
            JsonObject ev = e.getAsJsonObject();
            int score = ev.get("Score").getAsInt();
            if (score < 1 || score > 5) return Reply.fail("评分应为1到5");
        }
        for (JsonElement e : evaluations) {
            JsonObject ev = e.getAsJsonObject().deepCopy();
            ev.addProperty("OrderId", str(o, "OrderId"));
            ev.addProperty("EvalDate", now("yyyy-MM-dd HH:mm:ss"));
            Store.get().table("evaluations").add(ev);
        }
        o.addProperty("IsEevaluate", 1);
        return Reply.ok("评价成功");
    }
}
