/*
 * Part of the stand-in for the app's back-end server (see Server.java): the shop's stores, goods
 * kinds, goods, ads, the goods page, the cart's additions and the favourites.
 * Tables: stores (BussId, Column 101 corp / 102 community / 103 nearby, CorpID, BussNature,
 * OpenDate), kinds, goods (GoodsID, prices as text, SoldCount, TypeID, BussId, CommunityID,
 * Recommend, Service, Stock, Unit, CommentCount, Property), ads (per CommunityID),
 * carts (Id, UserId, ResourcesID, BussId, Number, Specs "propertyId:specId,..."),
 * storeups (Id, UserId, ResourcesID, BussId, ReceiptDate).
 * "Platform" goods are every store's goods (the mall); "nearby" ones are those of stores that
 * are not the platform's own (BussNature 平台商城).
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.Store.str;

final class ShopArea implements Server.Area {

    @Override
    public void register(Server.Routes routes) {
        // nearby stores (BusinessActivity, GoodsListActivity)
        routes.api("topCategoryList", req -> Reply.ok(Store.get().all("kinds")));
        routes.api("nearbyRecommendGoodsList", req -> page(req, goods(g -> !platformStore(g) && recommended(g))));
        routes.api("recommendGoodsList", req -> page(req, goods(g -> !platformStore(g) && recommended(g))));
        routes.api("topCategoryGoodsList", req -> topCategoryGoods());
        routes.api("goodsListByTypeId", req -> page(req, goods(g -> !platformStore(g) && ofType(g, req))));
        routes.api("specialGoodsList", req -> page(req, goods(g -> "特约服务".equals(str(g, "Service")))));
        routes.api("valueAddGoodsList", req -> page(req, goods(g -> "增值服务".equals(str(g, "Service")))));
        // the mall (shop home's lists, PlatformActivity without a store)
        routes.api("shopRecommendGoodsList", req -> page(req, goods(ShopArea::recommended)));
        routes.api("getShopRecommendGoodsList", req -> page(req, goods(ShopArea::recommended)));
        routes.api("shopGoodsListByTypeId", req -> page(req, goods(g -> ofType(g, req))));
        routes.api("getPlatformGoodsList", req -> page(req, goods(g -> ofType(g, req))));
        routes.api("getShopClassify", req -> Reply.ok(kindsOf(goods(g -> true))));
        // one store (PlatformActivity with BussId)
        routes.api("getClassify", req -> Reply.ok(kindsOf(goods(g -> ofStore(g, req)))));
        routes.api("getRecommendGoodsList", req -> page(req, goods(g -> ofStore(g, req) && recommended(g))));
        routes.api("getStoreGoodsList", req -> page(req, goods(g -> ofStore(g, req) && ofType(g, req))));
        // the Shop tab, for the chosen community
        routes.api("getShopTopAdList", req -> Reply.ok(Store.get().find("ads", a -> req.str("commId").equals(str(a, "CommunityID")))));
        routes.api("getShopTopKinds", req -> Reply.ok(kindsOf(goods(g -> ofCommunity(g, req)))));
        routes.api("getShopGoodsList", req -> page(req, goods(g -> ofCommunity(g, req) && recommended(g)
                && (!req.has("typeId") || ofType(g, req)))));
        // a store column's goods or search results (ShopStoreActivity)
        routes.api("getCategoryCommodity", this::categoryCommodity);
        // goods page, cart and favourites
        routes.api("getGoodsDetail", this::goodsDetail);
        routes.api("addToShopCart", this::addToCart);
        routes.api("getShopCartCount", this::cartCount);
        routes.api("getStoreUp", this::toggleStoreup);
        routes.api("getStoreupListUrl", this::storeups);
        routes.api("getDeleteStoreupUrl", this::deleteStoreup);
        routes.web("BusinessDetailsHtml/BusinessDetails.aspx", this::goodsPage);
    }

    private static List<JsonObject> goods(Predicate<JsonObject> match) {
        return Store.get().find("goods", match);
    }

    private static JsonObject store(JsonObject goods) {
        return Store.get().first("stores", "BussId", str(goods, "BussId"));
    }

    private static boolean platformStore(JsonObject g) {
        return "平台商城".equals(str(store(g), "BussNature"));
    }

    private static boolean recommended(JsonObject g) {
        return "1".equals(str(g, "Recommend"));
    }

    private static boolean ofType(JsonObject g, Req req) {
        return req.str("typeId").equals(str(g, "TypeID"));
    }

    private static boolean ofStore(JsonObject g, Req req) {
        return req.str("bussId").equals(str(g, "BussId"));
    }

    private static boolean ofCommunity(JsonObject g, Req req) {
        return req.str("commId").equals(str(g, "CommunityID"));
    }

    private static double num(JsonObject o, String member) {
        String s = str(o, member);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** One page of the rows, pageIndex from 1, pageSize 10 unless sent. */
    private static Reply page(Req req, List<JsonObject> rows) {
        return Reply.ok(Store.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
    }

    /** The kinds that the goods belong to, in the order of the kinds table. */
    private static List<JsonObject> kindsOf(List<JsonObject> goods) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject g : goods) ids.add(str(g, "TypeID"));
        return Store.get().find("kinds", k -> ids.contains(str(k, "TypeID")));
    }

    /** Each kind with its nearby goods (at most four), kinds without any left out. */
    private Reply topCategoryGoods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject kind : Store.get().all("kinds")) {
            List<JsonObject> g = goods(x -> !platformStore(x) && str(kind, "TypeID").equals(str(x, "TypeID")));
            if (g.isEmpty()) continue;
            JsonObject o = kind.deepCopy();
            o.add("Goods", Reply.GSON.toJsonTree(Store.page(g, 1, 4)));
            list.add(o);
        }
        return Reply.ok(list);
    }

    /**
     * Goods of the store column (typeCode, "" for all) in the community or the corporation, or
     * whose name holds the key. At most one order is sent: price or hasRate (sales) "1"
     * descending / "0" ascending, complex "1" newest stores first, rec "1" most comments first.
     */
    private Reply categoryCommodity(Req req) {
        String type = req.str("typeCode");
        String key = req.str("key").trim();
        List<JsonObject> rows = goods(g -> (type.isEmpty() || type.equals(str(store(g), "Column")))
                && (req.str("communityId").equals(str(g, "CommunityID")) || req.str("corpId").equals(str(store(g), "CorpID")))
                && str(g, "GoodsName").contains(key));
        Comparator<JsonObject> order = null;
        if (req.has("price")) {
            order = Comparator.comparingDouble(g -> num(g, "ActualPrice"));
            if ("1".equals(req.str("price"))) order = order.reversed();
        } else if (req.has("hasRate")) {
            order = Comparator.comparingDouble(g -> num(g, "SoldCount"));
            if ("1".equals(req.str("hasRate"))) order = order.reversed();
        } else if ("1".equals(req.str("complex"))) {
            order = Comparator.comparing((JsonObject g) -> str(store(g), "OpenDate")).reversed();
        } else if ("1".equals(req.str("rec"))) {
            order = Comparator.comparingInt(ShopArea::comments).reversed();
        }
        if (order != null) rows.sort(order);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : Store.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("ResourcesID", str(g, "GoodsID"));
            o.addProperty("ResourcesName", str(g, "GoodsName"));
            o.add("Img", g.get("GoodsImg"));
            o.addProperty("ResourcesSalePrice", num(g, "SalePrice"));
            o.addProperty("ResourcesDisCountPrice", Math.round((num(g, "SalePrice") - num(g, "ActualPrice")) * 100) / 100.0);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** The seeded comment count plus the evaluations stored since. */
    private static int comments(JsonObject g) {
        return (int) num(g, "CommentCount") + Store.get().find("evaluations", e -> str(g, "GoodsID").equals(str(e, "ResourcesID"))).size();
    }

    /** The goods as a one-element list of ShopGoodsDetailBean. */
    private Reply goodsDetail(Req req) {
        JsonObject g = Store.get().first("goods", "GoodsID", req.str("goodsId"));
        if (g == null) return Reply.fail("商品不存在");
        JsonObject store = store(g);
        JsonObject o = new JsonObject();
        o.addProperty("AllowBuy", num(g, "Stock") > 0 ? 1 : 0);
        o.addProperty("ResourcesID", str(g, "GoodsID"));
        o.addProperty("ResourcesTypeID", str(g, "TypeID"));
        o.addProperty("ResourcesName", str(g, "GoodsName"));
        o.addProperty("ResourcesSimple", str(g, "GoodsSimpleName"));
        o.addProperty("ResourcesUnit", str(g, "Unit"));
        o.addProperty("ResourcesCount", str(g, "Stock"));
        o.addProperty("ResourcesSalePrice", num(g, "SalePrice"));
        o.addProperty("ResourcesDisCountPrice", Math.round((num(g, "SalePrice") - num(g, "ActualPrice")) * 100) / 100.0);
        o.add("Img", g.get("GoodsImg"));
        o.addProperty("BussId", str(g, "BussId"));
        o.addProperty("BussName", str(store, "BussName"));
        o.addProperty("BussMobileTel", str(store, "MobileTel"));
        o.addProperty("BussNature", str(store, "BussNature"));
        o.add("Property", g.has("Property") ? g.get("Property") : new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        list.add(o);
        return Reply.ok(list);
    }

    /**
     * Adds number units of the goods with the chosen specs ("propertyId:specId,..."; one per
     * property of the goods) to the user's cart; the same goods with the same specs adds up.
     */
    private Reply addToCart(Req req) {
        Store s = Store.get();
        if (s.first("users", "Id", req.str("userId")) == null) return Reply.fail("请先登录");
        JsonObject g = s.first("goods", "GoodsID", req.str("goodsId"));
        if (g == null) return Reply.fail("商品不存在");
        int number = req.num("number", 0);
        if (number <= 0) return Reply.fail("购买数量不正确");
        String specs = req.str("specs");
        Set<String> chosen = new LinkedHashSet<>();
        for (String pair : specs.split(",")) if (!pair.isEmpty()) chosen.add(pair);
        int properties = 0;
        for (JsonElement p : g.has("Property") ? g.getAsJsonArray("Property") : new JsonArray()) {
            properties++;
            int picked = 0;
            for (JsonElement spec : p.getAsJsonObject().getAsJsonArray("Specs")) {
                JsonObject sp = spec.getAsJsonObject();
                if (chosen.contains(str(sp, "PropertyId") + ":" + str(sp, "SpecId"))) picked++;
            }
            if (picked != 1) return Reply.fail("请选择商品属性");
        }
        if (chosen.size() != properties) return Reply.fail("请选择商品属性");
        for (JsonObject row : s.find("carts", c -> req.str("userId").equals(str(c, "UserId"))
                && str(g, "GoodsID").equals(str(c, "ResourcesID")) && specs.equals(str(c, "Specs")))) {
            row.addProperty("Number", row.get("Number").getAsInt() + number);
            return Reply.ok("加入购物车成功");
        }
        JsonObject row = new JsonObject();
        row.addProperty("UserId", req.str("userId"));
        row.addProperty("ResourcesID", str(g, "GoodsID"));
        row.addProperty("BussId", str(g, "BussId"));
        row.addProperty("Number", number);
        row.addProperty("Specs", specs);
        s.insert("carts", "Id", row);
        return Reply.ok("加入购物车成功");
    }

    /** The number of units in the user's cart, as text. */
    private Reply cartCount(Req req) {
        int count = 0;
        for (JsonObject c : Store.get().find("carts", c -> req.str("userId").equals(str(c, "UserId")))) {
            count += c.get("Number").getAsInt();
        }
        return Reply.ok(String.valueOf(count));
    }

    /** A favourite: added when the user has none for the goods, else taken away. */
    private Reply toggleStoreup(Req req) {
        Store s = Store.get();
        if (s.first("users", "Id", req.str("userId")) == null) return Reply.fail("请先登录");
        JsonObject g = s.first("goods", "GoodsID", req.str("goodsId"));
        if (g == null) return Reply.fail("商品不存在");
        List<JsonObject> mine = s.find("storeups", u -> req.str("userId").equals(str(u, "UserId"))
                && str(g, "GoodsID").equals(str(u, "ResourcesID")));
        if (!mine.isEmpty()) {
            s.table("storeups").remove(mine.get(0));
            return Reply.ok("已取消收藏");
        }
        JsonObject row = new JsonObject();
        row.addProperty("UserId", req.str("userId"));
        row.addProperty("ResourcesID", str(g, "GoodsID"));
        row.addProperty("BussId", str(g, "BussId"));
        row.addProperty("ReceiptDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        s.insert("storeups", "Id", row);
        return Reply.ok("收藏成功");
    }

    /** The user's favourites, newest first, ten a page, as a bare array of MyStoreupBean. */
    private Reply storeups(Req req) {
        List<JsonObject> mine = Store.get().find("storeups", u -> req.str("userId").equals(str(u, "UserId")));
        mine.sort(Comparator.comparingLong((JsonObject u) -> Long.parseLong(str(u, "Id"))).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : Store.page(mine, req.num("page", 1), 10)) {
            JsonObject g = Store.get().first("goods", "GoodsID", str(u, "ResourcesID"));
            JsonObject o = new JsonObject();
            o.addProperty("Id", str(u, "Id"));
            o.addProperty("ResourcesID", str(u, "ResourcesID"));
            o.add("Img", g.get("GoodsImg"));
            o.addProperty("ResourcesName", str(g, "GoodsName"));
            o.addProperty("BussName", str(store(g), "BussName"));
            o.addProperty("ResourcesSalePrice", num(g, "SalePrice"));
            o.addProperty("ReceiptDate", str(u, "ReceiptDate"));
            list.add(o);
        }
        return Reply.json(list);
    }

    /** Removes one favourite; the reply is the plain message its caller shows. */
    private Reply deleteStoreup(Req req) {
        JsonObject row = Store.get().first("storeups", "Id", req.str("id"));
        if (row == null) return Reply.text("收藏不存在");
        Store.get().table("storeups").remove(row);
        return Reply.text("删除成功");
    }

    /** The goods page the detail screen shows. */
    private Reply goodsPage(Req req) {
        String id = req.str("ResourcesID");
        JsonObject g = Store.get().first("goods", "GoodsID", id);
        if (g == null) return Reply.html("商品不存在", "<p>商品不存在</p>");
        return Reply.html(Reply.esc(str(g, "GoodsName")), "<h2>" + Reply.esc(str(g, "GoodsName")) + "</h2>"
                + "<p>￥" + Reply.esc(str(g, "ActualPrice")) + " <del>￥" + Reply.esc(str(g, "SalePrice")) + "</del></p>"
                + "<p>" + Reply.esc(str(store(g), "BussName")) + " · 已售" + Reply.esc(str(g, "SoldCount")) + "</p>");
    }
}
