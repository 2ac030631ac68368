/*
 * Part of the stand-in for the app's back-end server (see Server.java): property fees, month
 * bills, payment history, prepayment, payment orders for the channels and the shop, and points.
 *
 * Tables (seed.json): fees (per room), precCosts (prepayable subjects of a room, each with the
 * month it is billed up to), pointRules (per community for fees, per CorpID for goods),
 * pointRecords (every points change of a user), payChannels (channels a merchant allows).
 * Made here: payOrders (one per payment attempt), precRecords (paid prepayments), shopOrders.
 *
 * Rules: an order holds the points it uses until it is paid (they are spent) or released; an
 * order that points cover in full is paid at once; a fee that is already paid is locked against a
 * new order; a new order for the same fees closes the older unpaid one and releases its points;
 * prepayment needs no arrears, starts in the month after the billed one and spans 1 to 36 months.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.Store.str;

final class PaymentArea implements Server.Area {

    private static final int MAX_PREPAY_MONTHS = 36;

    @Override
    public void register(Server.Routes routes) {
        // fees and bills
        routes.api("getArrearsList", this::arrearsList);
        routes.api("getCurrentFees", this::currentFees);
        routes.api("getBillList", this::billList);
        routes.api("getHistoricalPaymentList", this::history);
        // prepayment
        routes.api("getPrecCost", this::precCost);
        routes.api("getAdvanceList", this::precCost);
        routes.api("calcAdvancePrice", this::calcAdvancePrice);
        routes.api("checkArrears", req -> Reply.ok(hasArrears(req.str("custId"), req.str("commId")) ? "1" : "0"));
        // fee and prepayment orders
        routes.api("createAlipayOrder", req -> feesOrder(req, "alipay", req.str("feesIds")));
        routes.api("createWeixinPayOrder", req -> feesOrder(req, "wechatpay", req.str("feesIds")));
        routes.api("createUnionPayOrder", req -> feesOrder(req, "unionpay", req.str("feesIds")));
        routes.api("createAlipayPrecOrder", req -> precOrder(req, "alipay", req.str("costId"), req.str("amount"), req.str("months")));
        routes.api("createWeixinPrecOrder", req -> precOrder(req, "wechatpay", req.str("costId"), req.str("amount"), req.str("months")));
        routes.api("createUnionPayPrecOrder", req -> precOrder(req, "unionpay", req.str("costId"), req.str("amount"), ""));
        routes.api("trustPayOnPay", this::trustPay);
        routes.api("trustPayOrderQuery", this::trustPayQuery);
        routes.api("alipayNotify", this::alipayNotify);
        // shop orders
        routes.api("createAlipayBusinessOrderLf", req -> shopOrder(req, "alipay_buss", true));
        routes.api("createAlipayBusinessOrder", req -> shopOrder(req, "alipay_buss", false));
        routes.api("createWeixinBusinessOrderLf", req -> shopOrder(req, "wechatpay_buss", true));
        routes.api("createWeixinBusinessOrder", req -> shopOrder(req, "wechatpay_buss", false));
        routes.api("createOfflineBusinessOrder", req -> shopOrder(req, "offline", false));
        routes.api("continueAlipayOrderLf", req -> continueShopOrder(req, "alipay_buss", true));
        routes.api("continueAlipayOrder", req -> continueShopOrder(req, "alipay_buss", false));
        routes.api("continueWeixinOrderLf", req -> continueShopOrder(req, "wechatpay_buss", true));
        routes.api("continueWeixinOrder", req -> continueShopOrder(req, "wechatpay_buss", false));
        routes.api("createOfflineOrder", req -> continueShopOrder(req, "offline", false));
        routes.api("checkOrderPayInfo", this::orderPayInfo);
        // points
        routes.api("getPointControlPropertyFees", this::pointControlFees);
        routes.api("getPointControlGoodsFees", this::pointControlGoods);
        routes.api("getPointDeductionRuleAboutPropertyFees", req -> {
            JsonObject rules = feeRules(req.str("commId"));
            return rules == null ? Reply.fail("本小区暂未开通积分抵扣") : Reply.ok(ruleReply(req.str("userId"), rules));
        });
        routes.api("getPointDeductionRuleAboutGoods", req -> {
            JsonObject rules = goodsRules(req.num("corpId", 0));
            return rules == null ? Reply.fail("该商家暂未开通积分抵扣") : Reply.ok(ruleReply(req.str("userId"), rules));
        });
        routes.api("returnPointsPropertyFees", this::returnPoints);
        routes.api("getCurrScore", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("PointBalance", balance(req.str("userId")));
            return Reply.ok(o);
        });
        routes.api("getScoreList", this::scoreList);
        routes.web("Point/Rules.aspx", this::rulesPage);
    }

    /** The points rules of the community (fees) and of its corporation (goods). */
    private Reply rulesPage(Req req) {
        StringBuilder body = new StringBuilder("<h3>积分规则</h3>");
        JsonObject fees = feeRules(req.str("CommunityID"));
        JsonObject goods = goodsRules(req.num("CorpID", 0));
        for (JsonObject rules : Arrays.asList(fees, goods)) {
            if (rules == null) continue;
            body.append("<p>").append(rules.get("PointExchangeRatio").getAsInt()).append("积分抵扣1元；每支付1元赠送")
                    .append(rules.has("PresentPointsPerYuan") ? rules.get("PresentPointsPerYuan").getAsInt() : 0).append("积分。</p><ul>");
            for (JsonElement g : rules.getAsJsonArray("DeductionRules")) {
                JsonObject group = g.getAsJsonObject();
                for (JsonElement r : group.getAsJsonArray("Rules")) {
                    JsonObject rule = r.getAsJsonObject();
                    body.append("<li>").append(Reply.esc(str(group, "DeductionObject"))).append("满").append(money(rule.get("ConditionAmount").getAsDouble()))
                            .append("元最多抵扣").append(money(rule.get("DiscountsAmount").getAsDouble())).append("元</li>");
                }
            }
            body.append("</ul>");
        }
        if (fees == null && goods == null) body.append("<p>暂未开通积分抵扣</p>");
        return Reply.html("积分规则", body.toString());
    }

    // ------------------------------------------------------------------ fees and bills

    /** The room when it belongs to that customer (and community, when one is given), else null. */
    private static JsonObject room(String roomId, String custId, String commId) {
        JsonObject room = Store.get().first("rooms", "RoomID", roomId);
        if (room == null || !custId.equals(str(room, "CustID"))) return null;
        if (!commId.isEmpty()) {
            JsonObject comm = Store.get().community(commId);
            if (comm == null || !str(comm, "Id").equals(str(room, "CommunityID"))) return null;
        }
        return room;
    }

    private static List<JsonObject> fees(String roomId, boolean paid) {
        return Store.get().find("fees", f -> roomId.equals(str(f, "RoomID")) && f.get("Paid").getAsBoolean() == paid);
    }

    private static double num(JsonObject o, String member) {
        String s = str(o, member);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Unpaid fees of the room by month, newest month first, so the earliest arrears come last. */
    private Reply arrearsList(Req req) {
        if (room(req.str("roomId"), req.str("custId"), req.str("commId")) == null) return Reply.fail("房屋信息有误");
        Map<String, JsonArray> months = new LinkedHashMap<>();
        List<JsonObject> unpaid = fees(req.str("roomId"), false);
        unpaid.sort((a, b) -> str(b, "FeeDueYearMonth").compareTo(str(a, "FeeDueYearMonth")));
        for (JsonObject f : unpaid) {
            JsonObject c = new JsonObject();
            c.addProperty("FeesID", str(f, "FeesID"));
            c.addProperty("CostName", str(f, "CostName"));
            c.addProperty("DueAmount", num(f, "DueAmount"));
            c.addProperty("PrecAmount", num(f, "PrecAmount"));
            c.addProperty("WaivAmount", num(f, "WaivAmount"));
            c.addProperty("LateFeeAmount", num(f, "LateFeeAmount"));
            c.addProperty("FeeDueYearMonth", str(f, "FeeDueYearMonth"));
            c.addProperty("SysCostSign", str(f, "SysCostSign"));
            months.computeIfAbsent(str(f, "FeeDueYearMonth"), k -> new JsonArray()).add(c);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : months.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("Title", e.getKey());
            g.add("Content", e.getValue());
            list.add(g);
        }
        return Reply.ok(list);
    }

    /** The "wx" build's view of the same arrears: one group per cost, with the points settings. */
    private Reply currentFees(Req req) {
        JsonObject room = room(req.str("roomId"), req.str("custId"), req.str("commId"));
        if (room == null) return Reply.fail("房屋信息有误");
        JsonObject points = pointControl(req.str("userId"), feeRules(str(room, "CommunityID")));
        points.remove("SysCostSign");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        List<JsonObject> unpaid = fees(req.str("roomId"), false);
        unpaid.sort((a, b) -> str(a, "FeeDueYearMonth").compareTo(str(b, "FeeDueYearMonth")));
        for (JsonObject f : unpaid) {
            JsonObject g = groups.computeIfAbsent(str(f, "CostID"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("LateFeeControl", 1);
                o.addProperty("SysCostSign", str(f, "SysCostSign"));
                o.addProperty("CostID", Long.parseLong(k));
                o.addProperty("Expanded", 0);
                o.addProperty("Selected", 0);
                o.addProperty("Mode", "MONTH");
                o.addProperty("CostName", str(f, "CostName"));
                o.addProperty("TotalDueAmount", 0.0);
                o.addProperty("TotalDebtsAmount", 0.0);
                o.addProperty("TotalLateFeeAmount", 0.0);
                o.add("Fees", new JsonArray());
                return o;
            });
            double debt = num(f, "DueAmount") - num(f, "WaivAmount");
            JsonObject d = new JsonObject();
            d.addProperty("FeesID", Long.parseLong(str(f, "FeesID")));
            d.addProperty("DueAmount", num(f, "DueAmount"));
            d.addProperty("DebtsAmount", round(debt));
            d.addProperty("LateFeeAmount", num(f, "LateFeeAmount"));
            d.addProperty("FeesDueDate", str(f, "FeeDueYearMonth"));
            g.getAsJsonArray("Fees").add(d);
            g.addProperty("TotalDueAmount", round(g.get("TotalDueAmount").getAsDouble() + num(f, "DueAmount")));
            g.addProperty("TotalDebtsAmount", round(g.get("TotalDebtsAmount").getAsDouble() + debt));
            g.addProperty("TotalLateFeeAmount", round(g.get("TotalLateFeeAmount").getAsDouble() + num(f, "LateFeeAmount")));
        }
        JsonObject o = new JsonObject();
        o.add("Points", points);
        o.add("ArrearsFees", Reply.GSON.toJsonTree(new ArrayList<>(groups.values())));
        return Reply.ok(o);
    }

    /** All fees of the room due in the months from monthFirst to monthLast ("yyyy-MM-dd"). */
    private Reply billList(Req req) {
        if (room(req.str("roomId"), req.str("custId"), req.str("commId")) == null) return Reply.fail("房屋信息有误");
        String from = month(req.str("monthFirst"));
        String to = month(req.str("monthLast"));
        if (from == null || to == null) return Reply.fail("日期格式有误");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : Store.get().find("fees", f -> req.str("roomId").equals(str(f, "RoomID")))) {
            String m = str(f, "FeeDueYearMonth");
            if (m.compareTo(from) < 0 || m.compareTo(to) > 0) continue;
            JsonObject b = new JsonObject();
            b.addProperty("CostName", str(f, "CostName"));
            b.addProperty("FeesDueDate", m);
            b.addProperty("DueAmount", money(num(f, "DueAmount")));
            list.add(b);
        }
        return Reply.ok(list);
    }

    /** "yyyy-MM" of a "y-M-d…" date, or null. */
    private static String month(String date) {
        Date d = parse(date, "y-M-d");
        return d == null ? null : new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(d);
    }

    private static Date parse(String text, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
            f.setLenient(false);
            return f.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Payments of the room made between beginDate and endDate: paid fees and paid prepayments,
     * one entry per payment time, newest first.
     */
    private Reply history(Req req) {
        if (room(req.str("roomId"), req.str("custId"), req.str("commId")) == null) return Reply.fail("房屋信息有误");
        Date begin = parse(req.str("beginDate"), "y-M-d H:m:s");
        Date end = parse(req.str("endDate"), "y-M-d H:m:s");
        if (begin == null || end == null) return Reply.fail("日期格式有误");
        // payment time -> title -> rows
        Map<String, Map<String, JsonArray>> payments = new LinkedHashMap<>();
        Map<String, Double> totals = new LinkedHashMap<>();
        for (JsonObject f : fees(req.str("roomId"), true)) {
            addPayment(payments, totals, str(f, "PaidDate"), begin, end, str(f, "FeeDueYearMonth"),
                    str(f, "CostName"), num(f, "DueAmount"), str(f, "PayWay"));
        }
        for (JsonObject p : Store.get().find("precRecords", p -> req.str("roomId").equals(str(p, "RoomID")))) {
            addPayment(payments, totals, str(p, "PaidDate"), begin, end, "预缴 " + str(p, "FromMonth") + "至" + str(p, "ToMonth"),
                    str(p, "CostName"), num(p, "Amount"), str(p, "PayWay"));
        }
        List<String> times = new ArrayList<>(payments.keySet());
        times.sort((a, b) -> b.compareTo(a));
        List<JsonObject> list = new ArrayList<>();
        for (String time : times) {
            JsonObject h = new JsonObject();
            h.addProperty("BillsAmount", money(totals.get(time)));
            h.addProperty("BillsDate", time);
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonArray> e : payments.get(time).entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("Title", e.getKey());
                d.add("Content", e.getValue());
                data.add(d);
            }
            h.add("Data", data);
            list.add(h);
        }
        return Reply.ok(list);
    }

    private static void addPayment(Map<String, Map<String, JsonArray>> payments, Map<String, Double> totals, String paidDate,
                                   Date begin, Date end, String title, String costName, double amount, String payWay) {
        Date paid = parse(paidDate, "yyyy/MM/dd HH:mm:ss");
        if (paid == null || paid.before(begin) || paid.after(end)) return;
        JsonObject row = new JsonObject();
        row.addProperty("CostName", costName);
        row.addProperty("ChargeAmount", money(amount));
        row.addProperty("BillType", payWay.isEmpty() ? "线下缴费" : payWay);
        payments.computeIfAbsent(paidDate, k -> new LinkedHashMap<>()).computeIfAbsent(title, k -> new JsonArray()).add(row);
        totals.put(paidDate, round(totals.getOrDefault(paidDate, 0.0) + amount));
    }

    // ------------------------------------------------------------------ prepayment

    private static boolean hasArrears(String custId, String commId) {
        JsonObject comm = Store.get().community(commId);
        for (JsonObject room : Store.get().find("rooms", r -> custId.equals(str(r, "CustID")))) {
            if (comm != null && !str(comm, "Id").equals(str(room, "CommunityID"))) continue;
            if (!fees(str(room, "RoomID"), false).isEmpty()) return true;
        }
        return false;
    }

    private static JsonObject precCostRow(String roomId, String costId) {
        for (JsonObject c : Store.get().find("precCosts", c -> roomId.equals(str(c, "RoomID")) && costId.equals(str(c, "CostID")))) return c;
        return null;
    }

    /** The first month that can be prepaid: the one after the month the cost is billed up to. */
    private static Calendar firstOpenMonth(JsonObject cost) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(str(cost, "BilledUntil"), "yyyy-MM"));
        c.add(Calendar.MONTH, 1);
        return c;
    }

    private Reply precCost(Req req) {
        if (room(req.str("roomId"), req.str("custId"), req.str("commId")) == null) return Reply.fail("房屋信息有误");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Store.get().find("precCosts", c -> req.str("roomId").equals(str(c, "RoomID")))) {
            JsonObject o = new JsonObject();
            o.addProperty("key", str(c, "CostName"));
            o.addProperty("value", Long.parseLong(str(c, "CostID")));
            o.addProperty("HandID", Long.parseLong(str(c, "HandID")));
            o.addProperty("StanID", Long.parseLong(str(c, "StanID")));
            o.addProperty("FeesEndDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(firstOpenMonth(c).getTime()));
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** The months from start to end, both "y-M-d", checked against the cost; a message when they do not fit. */
    private static Object prepayMonths(JsonObject cost, String start, String end) {
        Date s = parse(start, "y-M-d");
        Date e = parse(end, "y-M-d");
        if (s == null || e == null) return "日期格式有误";
        if (e.before(s)) return "结束日期不能早于开始日期";
        Calendar from = Calendar.getInstance();
        from.setTime(s);
        Calendar to = Calendar.getInstance();
        to.setTime(e);
        int first = from.get(Calendar.YEAR) * 12 + from.get(Calendar.MONTH);
        Calendar open = firstOpenMonth(cost);
        if (first < open.get(Calendar.YEAR) * 12 + open.get(Calendar.MONTH)) return "该时段已计费，请从" + new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(open.getTime()) + "开始预缴";
        int count = to.get(Calendar.YEAR) * 12 + to.get(Calendar.MONTH) - first + 1;
        if (count > MAX_PREPAY_MONTHS) return "单次预缴不能超过" + MAX_PREPAY_MONTHS + "个月";
        List<String> months = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            months.add(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(from.getTime()));
            from.add(Calendar.MONTH, 1);
        }
        return months;
    }

    /** One row per month of the period, each at the cost's monthly price. */
    private Reply calcAdvancePrice(Req req) {
        if (room(req.str("roomId"), req.str("custId"), req.str("commId")) == null) return Reply.fail("房屋信息有误");
        JsonObject cost = precCostRow(req.str("roomId"), req.str("costId"));
        if (cost == null) return Reply.fail("该房屋没有此预缴费项");
        Object months = prepayMonths(cost, req.str("start"), req.str("end"));
        if (months instanceof String) return Reply.fail((String) months);
        List<JsonObject> list = new ArrayList<>();
        for (Object m : (List<?>) months) {
            JsonObject row = new JsonObject();
            row.addProperty("CostName", str(cost, "CostName"));
            row.addProperty("FeesDate", (String) m);
            row.addProperty("Amount", num(cost, "MonthAmount"));
            list.add(row);
        }
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ points

    static int balance(String userId) {
        int sum = 0;
        for (JsonObject r : Store.get().find("pointRecords", r -> userId.equals(str(r, "UserID")))) sum += r.get("Points").getAsInt();
        return sum;
    }

    private static JsonObject addPoints(String userId, String way, int points, String orderNo, String state) {
        JsonObject r = new JsonObject();
        r.addProperty("UserID", userId);
        r.addProperty("Time", now("yyyy-MM-dd HH:mm:ss"));
        r.addProperty("Way", way);
        r.addProperty("Points", points);
        r.addProperty("OrderNo", orderNo);
        r.addProperty("State", state);
        return Store.get().insert("pointRecords", "IID", r);
    }

    private static JsonObject feeRules(String commId) {
        JsonObject comm = Store.get().community(commId);
        if (comm == null) return null;
        for (JsonObject r : Store.get().find("pointRules", r -> str(comm, "Id").equals(str(r, "CommunityID")))) return r;
        return null;
    }

    private static JsonObject goodsRules(int corpId) {
        for (JsonObject r : Store.get().find("pointRules", r -> String.valueOf(corpId).equals(str(r, "CorpID")))) return r;
        return null;
    }

    private static JsonObject ruleReply(String userId, JsonObject rules) {
        JsonObject o = new JsonObject();
        o.addProperty("UserPointBalance", balance(userId));
        o.addProperty("PointExchangeRatio", rules.get("PointExchangeRatio").getAsInt());
        o.add("DeductionRules", rules.get("DeductionRules"));
        return o;
    }

    /** The points settings of the fees; all deductions off when the community has no rules. */
    private static JsonObject pointControl(String userId, JsonObject rules) {
        JsonObject o = new JsonObject();
        o.addProperty("UserPointBalance", balance(userId));
        boolean[] allow = new boolean[3];
        JsonArray signs = new JsonArray();
        if (rules != null) {
            allow[0] = rules.get("AllowDeductionPropertyFees").getAsBoolean();
            allow[1] = rules.get("AllowDeductionParkingFees").getAsBoolean();
            allow[2] = rules.get("AllowDeductionOtherPropertyFees").getAsBoolean();
            for (JsonElement g : rules.getAsJsonArray("DeductionRules")) signs.add(str(g.getAsJsonObject(), "SysCostSign"));
        }
        o.addProperty("AllowDeductionPropertyFees", allow[0]);
        o.addProperty("AllowDeductionParkingFees", allow[1]);
        o.addProperty("AllowDeductionOtherPropertyFees", allow[2]);
        o.addProperty("PointExchangeRatio", rules == null ? 0 : rules.get("PointExchangeRatio").getAsInt());
        o.add("SysCostSign", signs);
        return o;
    }

    private Reply pointControlFees(Req req) {
        JsonObject rules = feeRules(req.str("commId"));
        if (rules == null) return Reply.fail("本小区暂未开通积分抵扣");
        return Reply.ok(pointControl(req.str("userId"), rules));
    }

    private Reply pointControlGoods(Req req) {
        JsonObject rules = goodsRules(req.num("corpId", 0));
        JsonObject o = new JsonObject();
        o.addProperty("UserPointBalance", balance(req.str("userId")));
        o.addProperty("AllowDeductionGoodsFees", rules != null && rules.get("AllowDeductionGoodsFees").getAsBoolean());
        o.addProperty("PointExchangeRatio", rules == null ? 0 : rules.get("PointExchangeRatio").getAsInt());
        return Reply.ok(o);
    }

    /** The discount of the highest tier the amount reaches, 0 below the first tier. */
    private static double tier(JsonArray rules, double amount) {
        double discount = 0;
        double reached = -1;
        for (JsonElement e : rules) {
            JsonObject r = e.getAsJsonObject();
            double condition = r.get("ConditionAmount").getAsDouble();
            if (amount >= condition && condition > reached) {
                reached = condition;
                discount = r.get("DiscountsAmount").getAsDouble();
            }
        }
        return discount;
    }

    /**
     * The money that score points stand for, or a message when they break the rules: more points
     * than the balance, or more money than the tiers allow for the amounts by cost sign.
     */
    static Object deduction(String userId, int score, JsonObject rules, Map<String, Double> amountBySign) {
        if (score < 0) return "积分数量有误";
        if (score == 0) return 0.0;
        if (rules == null) return "暂不支持积分抵扣";
        if (score > balance(userId)) return "您的积分不足";
        double cap = 0;
        for (JsonElement g : rules.getAsJsonArray("DeductionRules")) {
            JsonObject group = g.getAsJsonObject();
            Double amount = amountBySign.get(str(group, "SysCostSign"));
            if (amount != null) cap += tier(group.getAsJsonArray("Rules"), amount);
        }
        double money = round((double) score / rules.get("PointExchangeRatio").getAsInt());
        if (money > cap) return "积分超过兑换额度";
        return money;
    }

    /** Gives back the points an unpaid order holds; the order is closed. */
    private Reply returnPoints(Req req) {
        JsonObject order = Store.get().first("payOrders", "OrderNo", req.str("outTradeNo"));
        if (order == null) return Reply.fail("订单不存在");
        if ("paid".equals(str(order, "State"))) return Reply.fail("订单已支付，积分不予退还");
        JsonObject held = Store.get().first("pointRecords", "IID", req.str("pointUseHistoryId"));
        if (held == null || !"held".equals(str(held, "State")) || !str(order, "OrderNo").equals(str(held, "OrderNo"))) {
            return Reply.fail("没有可退还的积分");
        }
        close(order);
        return Reply.ok("积分已退还");
    }

    private Reply scoreList(Req req) {
        List<JsonObject> records = Store.get().find("pointRecords", r -> req.str("userId").equals(str(r, "UserID")));
        records.sort((a, b) -> {
            int byTime = str(b, "Time").compareTo(str(a, "Time"));
            return byTime != 0 ? byTime : Integer.compare(Integer.parseInt(str(b, "IID")), Integer.parseInt(str(a, "IID")));
        });
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : Store.page(records, req.num("pageIndex", 1), req.num("pageSize", 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("Time", str(r, "Time"));
            o.addProperty("Way", str(r, "Way"));
            o.addProperty("Points", r.get("Points").getAsInt());
            o.addProperty("IID", str(r, "IID"));
            list.add(o);
        }
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ orders

    private static JsonObject newOrder(String kind, String channel, String userId, double amount, double scoreMoney, int score) {
        JsonObject o = new JsonObject();
        o.addProperty("OrderNo", now("yyyyMMddHHmmss") + (Store.get().all("payOrders").size() + 1));
        o.addProperty("Kind", kind);
        o.addProperty("Channel", channel);
        o.addProperty("UserID", userId);
        o.addProperty("Amount", round(amount));
        o.addProperty("Score", score);
        o.addProperty("ScoreMoney", scoreMoney);
        o.addProperty("TotalFee", round(amount - scoreMoney));
        o.addProperty("PointUseID", "");
        o.addProperty("PresentedPoints", 0);
        o.addProperty("State", "unpaid");
        o.addProperty("Created", now("yyyy/MM/dd HH:mm:ss"));
        Store.get().table("payOrders").add(o);
        if (score > 0) {
            o.addProperty("PointUseID", str(addPoints(userId, "shop".equals(kind) ? "商品抵扣" : "物业费抵扣",
                    -score, str(o, "OrderNo"), "held"), "IID"));
        }
        return o;
    }

    /** Closes an unpaid order and gives back the points it holds. */
    private static void close(JsonObject order) {
        order.addProperty("State", "closed");
        JsonObject held = Store.get().first("pointRecords", "IID", str(order, "PointUseID"));
        if (held != null && "held".equals(str(held, "State"))) {
            held.addProperty("State", "returned");
            addPoints(str(held, "UserID"), "积分退还", -held.get("Points").getAsInt(), str(order, "OrderNo"), "done");
        }
    }

    /** Marks the order paid and books what it paid for; points held are spent, points are granted. */
    static void markPaid(JsonObject order, String payWay) {
        if (!"unpaid".equals(str(order, "State"))) return;
        order.addProperty("State", "paid");
        String paidDate = now("yyyy/MM/dd HH:mm:ss");
        switch (str(order, "Kind")) {
            case "fees":
                for (String id : str(order, "FeesIDs").split(",")) {
                    JsonObject f = Store.get().first("fees", "FeesID", id);
                    f.addProperty("Paid", true);
                    f.addProperty("PaidDate", paidDate);
                    f.addProperty("PayWay", payWay);
                }
                break;
            case "prec": {
                JsonObject cost = precCostRow(str(order, "RoomID"), str(order, "CostID"));
                Calendar from = firstOpenMonth(cost);
                Calendar to = (Calendar) from.clone();
                to.add(Calendar.MONTH, order.get("Months").getAsInt() - 1);
                SimpleDateFormat ym = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                JsonObject rec = new JsonObject();
                rec.addProperty("RoomID", str(order, "RoomID"));
                rec.addProperty("CustID", str(order, "CustID"));
                rec.addProperty("CostName", str(cost, "CostName"));
                rec.addProperty("FromMonth", ym.format(from.getTime()));
                rec.addProperty("ToMonth", ym.format(to.getTime()));
                rec.addProperty("Amount", order.get("TotalFee").getAsDouble());
                rec.addProperty("PaidDate", paidDate);
                rec.addProperty("PayWay", payWay);
                Store.get().table("precRecords").add(rec);
                cost.addProperty("BilledUntil", ym.format(to.getTime()));
                break;
            }
            case "shop": {
                JsonObject shop = Store.get().first("shopOrders", "OrderId", str(order, "ShopOrderId"));
                if (shop != null) shop.addProperty("IsPay", "已付款");
                break;
            }
        }
        JsonObject held = Store.get().first("pointRecords", "IID", str(order, "PointUseID"));
        if (held != null) held.addProperty("State", "used");
        int presented = order.get("PresentedPoints").getAsInt();
        if (presented > 0 && !str(order, "UserID").isEmpty()) addPoints(str(order, "UserID"), "缴费赠送", presented, str(order, "OrderNo"), "done");
    }

    /** Points granted for a paid order: as many as the rules give per yuan paid with money. */
    private static int presented(JsonObject rules, double totalFee) {
        if (rules == null || !rules.has("PresentPointsPerYuan")) return 0;
        return (int) Math.floor(totalFee) * rules.get("PresentPointsPerYuan").getAsInt();
    }

    private static String sign(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("stand-in-key:" + text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer of an order: Alipay's order fields, WeChat's pay request, or UnionPay's tn. */
    private static Object channelInfo(JsonObject order, String subject) {
        String channel = str(order, "Channel");
        // The UnionPay answer is the local order number itself, whereas UnionPay's tn is a
        // transaction number issued by UnionPay's own server.
        if (channel.startsWith("unionpay")) return str(order, "OrderNo");
        JsonObject o = new JsonObject();
        if (channel.startsWith("alipay")) {
            o.addProperty("out_trade_no", str(order, "OrderNo"));
            o.addProperty("subject", subject);
            o.addProperty("total_fee", money(order.get("TotalFee").getAsDouble()));
            // A loopback address, which Alipay's servers cannot reach. Notices here therefore come
            // only from a local call to alipayNotify.
            o.addProperty("notify_url", "http://127.0.0.1:" + Server.PORT + "/api/alipayNotify");
            // The sign is a SHA-256 hex digest of the order number and fee under a fixed prefix.
            // Alipay's app payment instead signs the sorted request parameters with RSA or RSA2.
            o.addProperty("sign", sign(str(order, "OrderNo") + "|" + money(order.get("TotalFee").getAsDouble())));
        } else {
            // appid and partnerid are fixed values, and prepayid is built locally from the order
            // number rather than issued by WeChat Pay's unified order call. The request also lacks
            // the package field ("Sign=WXPay") that WeChat Pay's app request carries. noncestr and
            // sign are SHA-256 digests, not WeChat Pay's MD5 or HMAC-SHA256 signature over the
            // sorted fields.
            o.addProperty("appid", "wx-stand-in");
            o.addProperty("partnerid", "1900000109");
            o.addProperty("prepayid", "wx" + str(order, "OrderNo"));
            o.addProperty("noncestr", sign(str(order, "OrderNo")).substring(0, 16));
            o.addProperty("timestamp", System.currentTimeMillis() / 1000);
            o.addProperty("sign", sign("wx|" + str(order, "OrderNo")));
            o.addProperty("out_trade_no", str(order, "OrderNo"));
        }
        o.addProperty("point_use_history_id", str(order, "PointUseID"));
        o.addProperty("presented_points", order.get("PresentedPoints").getAsInt());
        return o;
    }

    private static Reply orderReply(JsonObject order, String subject) {
        Object info = channelInfo(order, subject);
        return info instanceof String ? Reply.ok(info) : Reply.ok(Arrays.asList(info));
    }

    /** An order for arrears: the fees must be the customer's, unpaid and of one room. */
    private Reply feesOrder(Req req, String channel, String feesIds) {
        String userId = req.str("userId");
        List<JsonObject> fees = new ArrayList<>();
        for (String id : feesIds.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject f = Store.get().first("fees", "FeesID", id.trim());
            if (f == null) return Reply.fail("缴费项目不存在");
            fees.add(f);
        }
        if (fees.isEmpty()) return Reply.fail("缴费项目不能为空");
        String roomId = str(fees.get(0), "RoomID");
        JsonObject room = room(roomId, req.str("custId"), req.str("commId"));
        if (room == null) return Reply.fail("房屋信息有误");
        Map<String, Double> bySign = new LinkedHashMap<>();
        double amount = 0;
        StringBuilder ids = new StringBuilder();
        for (JsonObject f : fees) {
            if (!roomId.equals(str(f, "RoomID"))) return Reply.fail("只能缴纳同一房屋的费用");
            if (f.get("Paid").getAsBoolean()) return Reply.fail("账单已锁定：所选费用已缴纳");
            amount += num(f, "DueAmount");
            bySign.merge(str(f, "SysCostSign"), num(f, "DueAmount"), Double::sum);
            ids.append(ids.length() == 0 ? "" : ",").append(str(f, "FeesID"));
        }
        // A new order for these fees replaces any older unpaid one.
        for (JsonObject old : Store.get().find("payOrders", o -> "fees".equals(str(o, "Kind")) && "unpaid".equals(str(o, "State")))) {
            for (JsonObject f : fees) {
                if (Arrays.asList(str(old, "FeesIDs").split(",")).contains(str(f, "FeesID"))) {
                    close(old);
                    break;
                }
            }
        }
        JsonObject rules = feeRules(str(room, "CommunityID"));
        int score = req.num("score", 0);
        Object money = deduction(userId, score, rules, bySign);
        if (money instanceof String) return Reply.fail((String) money);
        JsonObject order = newOrder("fees", channel, userId, amount, (Double) money, score);
        order.addProperty("CustID", req.str("custId"));
        order.addProperty("RoomID", roomId);
        order.addProperty("FeesIDs", ids.toString());
        order.addProperty("PresentedPoints", presented(rules, order.get("TotalFee").getAsDouble()));
        if (order.get("TotalFee").getAsDouble() == 0) markPaid(order, "积分抵扣");
        return orderReply(order, "物业管理综合费用缴纳");
    }

    /** A prepayment order: the amount must be the cost's price for those months. */
    private Reply precOrder(Req req, String channel, String costId, String amountText, String monthsText) {
        JsonObject room = room(req.str("roomId"), req.str("custId"), req.str("commId"));
        if (room == null) return Reply.fail("房屋信息有误");
        JsonObject cost = precCostRow(req.str("roomId"), costId);
        if (cost == null) return Reply.fail("该房屋没有此预缴费项");
        if (hasArrears(req.str("custId"), req.str("commId"))) return Reply.fail("缴清欠费后才能进行预缴");
        double amount;
        try {
            amount = Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            return Reply.fail("预缴金额有误");
        }
        // UnionPay's call carries no month count; it is read off the amount.
        int months = !monthsText.isEmpty() ? Integer.parseInt(monthsText) : (int) Math.round(amount / num(cost, "MonthAmount"));
        if (months < 1 || months > MAX_PREPAY_MONTHS) return Reply.fail("预缴月数应为1至" + MAX_PREPAY_MONTHS + "个月");
        if (Math.abs(round(num(cost, "MonthAmount") * months) - amount) > 0.005) return Reply.fail("预缴金额有误");
        String userId = req.str("userId");
        JsonObject order = newOrder("prec", channel, userId, amount, 0, 0);
        order.addProperty("CustID", req.str("custId"));
        order.addProperty("RoomID", req.str("roomId"));
        order.addProperty("CostID", costId);
        order.addProperty("Months", months);
        order.addProperty("PresentedPoints", presented(feeRules(str(room, "CommunityID")), amount));
        return orderReply(order, str(cost, "CostName") + "预缴");
    }

    /** Alipay's notice that an order was paid. */
    private Reply alipayNotify(Req req) {
        JsonObject order = Store.get().first("payOrders", "OrderNo", req.str("out_trade_no"));
        if (order == null) return Reply.text("fail");
        // Only trade_status TRADE_SUCCESS marks the order paid, and the notice's sign is not
        // checked. Alipay also reports TRADE_FINISHED as a completed trade, and it signs each
        // notice for the receiver to verify.
        if ("TRADE_SUCCESS".equals(req.str("trade_status"))) markPaid(order, "支付宝");
        return Reply.text("success");
    }

    /** The bank's trusted payment (rznh build): type 1 answers an order number, type 2 a WeChat request. */
    private Reply trustPay(Req req) {
        JsonObject json;
        try {
            json = com.google.gson.JsonParser.parseString(req.str("json")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("参数有误");
        }
        String channel = req.num("payType", 0) == 1 ? "abcpay" : "wechatpay";
        Reply reply;
        if (json.get("Type").getAsInt() == 1) {
            StringBuilder ids = new StringBuilder();
            for (JsonElement e : json.getAsJsonArray("Data")) ids.append(ids.length() == 0 ? "" : ",").append(str(e.getAsJsonObject(), "FeesId"));
            reply = feesOrder(req, channel, ids.toString());
        } else {
            JsonObject data = json.getAsJsonObject("Data");
            JsonObject cost = precCostRow(req.str("roomId"), str(data, "CostID"));
            int months = cost == null ? 0 : (int) Math.round(num(data, "Amt") / num(cost, "MonthAmount"));
            reply = precOrder(req, channel, str(data, "CostID"), str(data, "Amt"), String.valueOf(months));
        }
        if (!reply.body.contains("\"Result\":true")) return reply;
        JsonObject order = latestOrder();
        JsonObject o = new JsonObject();
        if ("abcpay".equals(channel)) o.addProperty("PayInfo", str(order, "OrderNo"));
        else o.add("PayInfo", Reply.GSON.toJsonTree(channelInfo(order, "")));
        return Reply.ok(o);
    }

    private static JsonObject latestOrder() {
        JsonArray orders = Store.get().table("payOrders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Result true once the room's latest trusted-payment order is paid. */
    private Reply trustPayQuery(Req req) {
        List<JsonObject> orders = Store.get().find("payOrders", o -> req.str("roomId").equals(str(o, "RoomID"))
                && (str(o, "Channel").equals("abcpay") || str(o, "Channel").equals("wechatpay")));
        if (orders.isEmpty()) return Reply.fail("订单不存在");
        JsonObject order = orders.get(orders.size() - 1);
        return "paid".equals(str(order, "State")) ? Reply.ok("支付成功") : Reply.fail("未支付");
    }

    // ------------------------------------------------------------------ shop

    private static final Pattern PRODUCT = Pattern.compile("<Product><Id>(.*?)</Id><Quantity>(\\d+)</Quantity>(?:<ShoppingId>(.*?)</ShoppingId>)?");

    /** The channels the merchant allows. */
    private Reply orderPayInfo(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Store.get().find("payChannels", c -> req.str("bussId").equals(str(c, "BussId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("AliPay", c.get("AliPay").getAsBoolean());
            o.addProperty("WChatPay", c.get("WChatPay").getAsBoolean());
            o.addProperty("UnionPay", c.get("UnionPay").getAsBoolean());
            list.add(o);
        }
        return Reply.ok(list);
    }

    /**
     * A new shop order of the goods ("<Product><Id>..</Id><Quantity>..</Quantity><ShoppingId>..
     * </ShoppingId>..."), priced from the goods table plus the specs of the user's cart row, which
     * the order takes out of the cart. With isVisible 1 the user's coupons (soonest to end first)
     * pay up to MaximumCouponMoney a unit of goods that support them. With points (the Lf calls) a
     * fully covered order is paid at once and answers "支付成功"; the offline call only books the order.
     */
    private Reply shopOrder(Req req, String channel, boolean withPoints) {
        Matcher m = PRODUCT.matcher(req.str("goods"));
        JsonArray details = new JsonArray();
        List<JsonObject> carts = new ArrayList<>();
        String userId = req.str("userId");
        List<JsonObject> coupons = Store.get().find("coupons", c -> userId.equals(str(c, "UserId")) && c.get("Balance").getAsDouble() > 0
                && str(c, "EndDate").compareTo(now("yyyy-MM-dd")) >= 0);
        double amount = 0, couponLeft = 0, couponUsed = 0;
        if (req.num("isVisible", 0) == 1) for (JsonObject c : coupons) couponLeft += c.get("Balance").getAsDouble();
        while (m.find()) {
            JsonObject goods = Store.get().first("goods", "GoodsID", m.group(1));
            if (goods == null) return Reply.fail("商品不存在");
            int quantity = Integer.parseInt(m.group(2));
            JsonObject cart = Store.get().first("carts", "Id", m.group(3));
            if (cart != null && userId.equals(str(cart, "UserId")) && m.group(1).equals(str(cart, "ResourcesID"))) carts.add(cart);
            else cart = null;
            double price = round(num(goods, "ActualPrice") + specPrice(goods, cart == null ? "" : str(cart, "Specs")));
            JsonObject d = new JsonObject();
            d.addProperty("ResourcesID", str(goods, "GoodsID"));
            d.addProperty("ResourcesName", str(goods, "GoodsName"));
            d.addProperty("Quantity", quantity);
            d.addProperty("ResourcesSalePrice", price);
            if (num(goods, "IsSupportCoupon") == 1 && couponLeft - couponUsed > 0) {
                double offset = round(Math.min(num(goods, "MaximumCouponMoney") * quantity, couponLeft - couponUsed));
                d.addProperty("OffsetMoney", offset);
                couponUsed = round(couponUsed + offset);
            }
            details.add(d);
            amount += price * quantity;
        }
        if (details.size() == 0) return Reply.fail("未选择任何商品");
        for (JsonObject cart : carts) Store.get().table("carts").remove(cart);
        JsonObject shop = Store.get().insert("shopOrders", "OrderId", new JsonObject());
        // the time to the second and the order's id, so that two orders never share a number
        shop.addProperty("ReceiptSign", now("yyyyMMddHHmmss") + str(shop, "OrderId"));
        shop.addProperty("ReceiptDate", now("yyyy-MM-dd HH:mm:ss"));
        shop.addProperty("UserId", req.str("userId"));
        shop.addProperty("BussId", req.str("bussId"));
        shop.addProperty("CorpId", req.num("corpId", 0));
        shop.addProperty("UserName", req.str("userName"));
        shop.addProperty("Address", req.str("address"));
        shop.addProperty("Mobile", req.str("mobile"));
        shop.addProperty("Remark", req.str("remark"));
        shop.addProperty("Amount", round(amount - couponUsed));
        shop.addProperty("IsPay", "未付款");
        shop.addProperty("IsDeliver", "未发货");
        shop.addProperty("IsReceive", "未收货");
        shop.addProperty("IsEevaluate", 0);
        shop.add("Details", details);
        coupons.sort((a, b) -> str(a, "EndDate").compareTo(str(b, "EndDate")));
        for (JsonObject c : coupons) {
            double take = Math.min(couponUsed, c.get("Balance").getAsDouble());
            if (take <= 0) break;
            c.addProperty("Balance", round(c.get("Balance").getAsDouble() - take));
            couponUsed = round(couponUsed - take);
            JsonObject use = new JsonObject();
            use.addProperty("UserId", userId);
            use.addProperty("CouponName", str(c, "CouponName"));
            use.addProperty("UseAmount", take);
            use.addProperty("ReceiptSign", str(shop, "ReceiptSign"));
            use.addProperty("UseDate", now("yyyy-MM-dd HH:mm:ss"));
            Store.get().insert("couponUses", "Id", use);
        }
        if ("offline".equals(channel)) {
            shop.addProperty("PayWay", "线下支付");
            return Reply.ok("订单已提交，请到店付款");
        }
        return payShopOrder(shop, channel, withPoints ? req.num("score", 0) : 0);
    }

    /** The price the chosen specs ("propertyId:specId,...") add to a unit of the goods. */
    private static double specPrice(JsonObject goods, String specs) {
        double price = 0;
        for (JsonElement p : goods.has("Property") ? goods.getAsJsonArray("Property") : new JsonArray()) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("Specs")) {
                JsonObject spec = s.getAsJsonObject();
                if (("," + specs + ",").contains("," + str(spec, "PropertyId") + ":" + str(spec, "SpecId") + ",")) price += num(spec, "Price");
            }
        }
        return price;
    }

    /** Pays an earlier shop order (My orders); the offline call marks it for payment at the shop. */
    private Reply continueShopOrder(Req req, String channel, boolean withPoints) {
        JsonObject shop = Store.get().first("shopOrders", "OrderId", req.str("orderId"));
        if (shop == null) return Reply.fail("订单不存在");
        if (!"未付款".equals(str(shop, "IsPay"))) return Reply.fail("订单已支付");
        if ("offline".equals(channel)) {
            shop.addProperty("PayWay", "线下支付");
            return Reply.ok("订单已改为线下支付，请到店付款");
        }
        return payShopOrder(shop, channel, withPoints ? req.num("score", 0) : 0);
    }

    private Reply payShopOrder(JsonObject shop, String channel, int score) {
        for (JsonObject old : Store.get().find("payOrders", o -> "shop".equals(str(o, "Kind")) && "unpaid".equals(str(o, "State"))
                && str(shop, "OrderId").equals(str(o, "ShopOrderId")))) {
            close(old);
        }
        JsonObject rules = goodsRules(shop.get("CorpId").getAsInt());
        Map<String, Double> bySign = new LinkedHashMap<>();
        if (rules != null && rules.get("AllowDeductionGoodsFees").getAsBoolean()) {
            for (JsonElement g : rules.getAsJsonArray("DeductionRules")) bySign.put(str(g.getAsJsonObject(), "SysCostSign"), shop.get("Amount").getAsDouble());
        }
        String userId = str(shop, "UserId");
        Object money = deduction(userId, score, rules, bySign);
        if (money instanceof String) return Reply.fail((String) money);
        JsonObject order = newOrder("shop", channel, userId, shop.get("Amount").getAsDouble(), (Double) money, score);
        order.addProperty("ShopOrderId", str(shop, "OrderId"));
        order.addProperty("PresentedPoints", presented(rules, order.get("TotalFee").getAsDouble()));
        if (order.get("TotalFee").getAsDouble() == 0) {
            markPaid(order, "积分抵扣");
            return Reply.ok("支付成功");
        }
        Object info = channelInfo(order, "商城订单" + str(shop, "ReceiptSign"));
        // Alipay answers the one order object; WeChat a list of one request.
        return channel.startsWith("alipay") ? Reply.ok(info) : Reply.ok(Arrays.asList(info));
    }
}
