/*
 * Part of the stand-in for the app's back-end server (see Server.java): rent and sale listings
 * (table "leases"), filtered and paged, published, and listed per user.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import com.google.gson.JsonObject;

import static server.Store.str;

final class LeaseArea implements Server.Area {

    /** getLeaseHistory has no page size parameter; the app pages by this. */
    private static final int HISTORY_PAGE_SIZE = 10;

    /** Newest first. */
    private static final Comparator<JsonObject> NEWEST = Comparator
            .comparing((JsonObject o) -> str(o, "CreateTime"))
            .thenComparingLong(o -> Long.parseLong(str(o, "Id")))
            .reversed();

    @Override
    public void register(Server.Routes routes) {
        routes.api("getRentalList", this::rentalList);
        routes.api("sendHouse", this::sendHouse);
        routes.api("getLeaseHistory", this::history);
    }

    /**
     * One page of the rent (rentType 0) or sale (1) listings, newest first, that match every filter
     * given: city, community name, room type and price bracket; "" or "全部" leaves a filter out.
     */
    private Reply rentalList(Req req) {
        String rType = String.valueOf(req.num("rentType", 0));
        String city = req.str("city");
        String comm = req.str("commName");
        String room = req.str("roomType");
        double[] range = priceRange(req.str("price"));
        List<JsonObject> rows = Store.get().find("leases", o -> rType.equals(str(o, "RType"))
                && any(city, str(o, "City")) && any(comm, str(o, "CommName")) && any(room, str(o, "HouseType"))
                && inRange(str(o, "Amount"), range));
        rows.sort(NEWEST);
        return Reply.ok(Store.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
    }

    private static boolean any(String filter, String value) {
        return filter.isEmpty() || "全部".equals(filter) || filter.equals(value);
    }

    /**
     * A price label as [low, high): "500-1000元" (rent, yuan a month), "50-80万元" (sale, in
     * 10,000 yuan), "X以下" below X, "X以上" from X up; null for "" or "全部".
     */
    private static double[] priceRange(String label) {
        if (label.isEmpty() || "全部".equals(label)) return null;
        String s = label.replace("万元", "").replace("元", "");
        if (s.endsWith("以下")) return new double[]{0, Double.parseDouble(s.replace("以下", ""))};
        if (s.endsWith("以上")) return new double[]{Double.parseDouble(s.replace("以上", "")), Double.MAX_VALUE};
        String[] bounds = s.split("-");
        return new double[]{Double.parseDouble(bounds[0]), Double.parseDouble(bounds[1])};
    }

    private static boolean inRange(String amount, double[] range) {
        if (range == null) return true;
        double a = Double.parseDouble(amount);
        return a >= range[0] && a < range[1];
    }

    /**
     * Stores a listing and answers its id. The request names no user: the listing goes to the user
     * whose mobile is the contact mobile, when there is one.
     */
    private Reply sendHouse(Req req) {
        String rType = req.str("rType");
        if (!"0".equals(rType) && !"1".equals(rType)) return Reply.fail("请选择出租或出售");
        if (!req.has("title") || !req.has("mobile")) return Reply.fail("请填写标题和联系电话");
        if (!req.str("amount").matches("\\d+(\\.\\d+)?")) return Reply.fail("价格不正确");
        JsonObject user = Store.get().first("users", "Mobile", req.str("mobile"));
        JsonObject row = new JsonObject();
        row.addProperty("RType", rType);
        row.addProperty("City", req.str("city"));
        row.addProperty("CommName", req.str("commName"));
        row.addProperty("HouseTitle", req.str("title"));
        row.addProperty("HouseType", req.str("type"));
        row.addProperty("HouseSize", req.str("size"));
        row.addProperty("Amount", req.str("amount"));
        row.addProperty("AmountType", req.str("amountType"));
        row.addProperty("Mobile", req.str("mobile"));
        row.addProperty("Name", req.str("name"));
        row.addProperty("Describe", req.str("describe"));
        row.addProperty("Instance", "");
        row.addProperty("Images", "");
        row.addProperty("UserId", str(user, "Id"));
        row.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return Reply.ok(str(Store.get().insert("leases", "Id", row), "Id"));
    }

    /** One page of the user's listings, newest first, as a bare array (the app parses it so). */
    private Reply history(Req req) {
        String userId = req.str("userId");
        List<JsonObject> rows = Store.get().find("leases", o -> !userId.isEmpty() && userId.equals(str(o, "UserId")));
        rows.sort(NEWEST);
        return Reply.json(Store.page(rows, req.num("page", 1), HISTORY_PAGE_SIZE));
    }
}
