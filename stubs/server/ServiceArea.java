/*
 * Part of the stand-in for the app's back-end server (see Server.java): repair reports (公区报事
 * and 户内报事) with their regions, subjects, pictures, ratings and urges; questionnaires
 * (visitTasks) with their answers and signatures; the "fl" visitor pass.
 *
 * Tables (seed.json): reportRegions (per community), reportSubjects, incidents, visitRelations,
 * visitTasks (per community, with their Questions). Made here: visitRecords (one per task and
 * room, DetailId = TaskID-RoomID), visitorPasses (shared with DoorArea). Pictures are kept in
 * memory and served under SERVICE_WEB_URL + "incident/".
 *
 * Rules: a new report is 未完结 and 未分派; lists are newest first and paged from 1; only a 已完结
 * report can be rated, once, as 非常满意, 很满意 or 不满意; a 已完结 report takes no urge.
 */
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import static server.Store.str;

final class ServiceArea implements Server.Area {

    private static final Map<String, byte[]> PICTURES = new HashMap<>();
    private static final List<String> QUALITIES = Arrays.asList("非常满意", "很满意", "不满意");
    private static final String PUBLIC = "公区报事";
    private static final String INDOOR = "户内报事";
    private static final String MOBILE = "1\\d{10}";
    private static final Random RANDOM = new Random();

    @Override
    public void register(Server.Routes routes) {
        routes.api("getIncidentListRegional", req -> regions(req.str("commId")) == null ? Reply.fail("小区不存在") : Reply.ok(regions(req.str("commId"))));
        routes.api("buildUrl", req -> Reply.json(regions(req.str("commId")) == null ? new ArrayList<>() : regions(req.str("commId"))));
        routes.api("getIncidentSubjects", req -> Store.get().community(req.str("commId")) == null ? Reply.fail("小区不存在")
                : Reply.ok(Store.page(Store.get().all("reportSubjects"), req.num("page", 1), req.num("size", 10))));
        routes.api("uploadIncidentFiles", req -> upload(req, "paths", "r" + req.str("id")));
        routes.api("uploadIncidentBitmaps", req -> upload(req, "bitmaps", "sign"));
        routes.web("incident/", req -> {
            byte[] data = PICTURES.get(req.path.substring("incident/".length()));
            return data == null ? Reply.notFound(req.path) : Reply.bytes("image/jpeg", data);
        });
        routes.api("submitIncidentPhoneRegion", this::publicReport);
        routes.api("submitIncidentPhoneRegionWithMan", this::publicReport);
        routes.api("submitIncident", this::indoorReport);
        routes.api("getIncidentListRegion", req -> history(req, PUBLIC));
        routes.api("getIncidentList", req -> history(req, INDOOR));
        routes.api("submitIncidentEvaluation", this::evaluate);
        routes.api("urgentProcess", this::urge);
        routes.api("createVisitorQrCode", this::visitorPass);
        routes.web("Visitor/Pass", this::passPage);
        routes.api("getQuestionnaires", this::tasks);
        routes.api("getQuestionnaireDetail", this::taskDetail);
        routes.api("getRelations", req -> Reply.ok(Store.get().all("visitRelations")));
        routes.api("saveQuestion", this::saveAnswers);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** The regions of the community, or null when there is no such community. */
    private static List<JsonObject> regions(String commId) {
        JsonObject comm = Store.get().community(commId);
        return comm == null ? null : Store.get().find("reportRegions", r -> str(comm, "Id").equals(str(r, "CommunityID")));
    }

    /** Keeps each picture sent under field; data = their addresses, comma-joined. */
    private Reply upload(Req req, String field, String prefix) {
        List<String> urls = new ArrayList<>();
        for (Req.Upload file : req.files(field)) {
            String name = prefix + "_" + (PICTURES.size() + 1) + ".jpg";
            PICTURES.put(name, file.data);
            urls.add(Server.WEB_URL + "incident/" + name);
        }
        return urls.isEmpty() ? Reply.fail("请选择图片") : Reply.ok(String.join(",", urls));
    }

    /** The room in roomId when it belongs to the community, else null. */
    private static JsonObject roomOf(JsonObject comm, String roomId) {
        JsonObject room = Store.get().first("rooms", "RoomID", roomId);
        return room != null && str(comm, "Id").equals(str(room, "CommunityID")) ? room : null;
    }

    /** A new report of the room: 未完结, 未分派, dated now. */
    private static JsonObject incident(JsonObject comm, JsonObject room, String place, String content, String phone, String pics) {
        JsonObject row = new JsonObject();
        String[] values = {"CommunityID", str(comm, "Id"), "RoomID", str(room, "RoomID"), "CustID", str(room, "CustID"),
                "Phone", phone, "IncidentPlace", place, "IncidentContent", content, "IncidentDate", now("yyyy-MM-dd HH:mm:ss"),
                "State", "未完结", "DispTypeState", "未分派", "ServiceQuality", "", "CustComments", "", "IncidentImgs", pics};
        for (int i = 0; i < values.length; i += 2) row.addProperty(values[i], values[i + 1]);
        row.addProperty("DueAmount", 0.0);
        return row;
    }

    /** A public-area report; the slots as PublicReportPresenter fills them (tempRoom = text, houseId = community, roomSign = RoomID, id = RegionalID). */
    private Reply publicReport(Req req) {
        JsonObject comm = Store.get().community(req.str("houseId"));
        if (comm == null) return Reply.fail("小区不存在");
        JsonObject room = roomOf(comm, req.str("roomSign"));
        if (room == null) return Reply.fail("请先选择房屋");
        JsonObject region = null;
        for (JsonObject r : regions(str(comm, "Id"))) if (str(r, "RegionalID").equals(req.str("id"))) region = r;
        if (region == null) return Reply.fail("请选择报事区域");
        if (req.str("tempRoom").trim().isEmpty()) return Reply.fail("请输入报事内容");
        if (!req.str("phone").matches(MOBILE)) return Reply.fail("请输入正确的手机号码");
        JsonObject row = incident(comm, room, PUBLIC, req.str("tempRoom").trim(), req.str("phone"), req.str("scenePics"));
        row.addProperty("RegionalID", str(region, "RegionalID"));
        row.addProperty("RegionalPlace", str(region, "RegionalPlace"));
        row.addProperty("SignPic", req.str("signPic"));
        if (req.has("callId")) row.addProperty("CallID", req.str("callId"));
        Store.get().insert("incidents", "IncidentID", row);
        return Reply.ok("报事提交成功");
    }

    /** An indoor report of a room its customer holds, under a subject, with the visiting time. */
    private Reply indoorReport(Req req) {
        JsonObject comm = Store.get().community(req.str("commId"));
        if (comm == null) return Reply.fail("小区不存在");
        JsonObject room = roomOf(comm, req.str("roomId"));
        if (room == null || !str(room, "CustID").equals(req.str("custId"))) return Reply.fail("请先选择房屋");
        JsonObject subject = Store.get().first("reportSubjects", "SubjectID", req.str("subjectId"));
        if (subject == null) return Reply.fail("请选择报事类别");
        if (req.str("content").trim().isEmpty()) return Reply.fail("请输入报事内容");
        if (!req.str("phone").matches(MOBILE)) return Reply.fail("请输入正确的手机号码");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(req.str("openTime"));
        } catch (ParseException e) {
            return Reply.fail("上门时间格式有误(如 2024-06-01 09:00)");
        }
        JsonObject row = incident(comm, room, INDOOR, req.str("content").trim(), req.str("phone"), req.str("scenePics"));
        row.addProperty("SubjectID", str(subject, "SubjectID"));
        row.addProperty("SubjectName", str(subject, "SubjectName"));
        row.addProperty("OpenTime", req.str("openTime"));
        Store.get().insert("incidents", "IncidentID", row);
        return Reply.ok("报事提交成功");
    }

    /** A page of the community's reports of one kind, newest first: the customer's, or (public) sent from the mobile. */
    private Reply history(Req req, String place) {
        JsonObject comm = Store.get().community(req.str("commId"));
        if (comm == null) return Reply.fail("小区不存在");
        List<JsonObject> rows = Store.get().find("incidents", r -> str(comm, "Id").equals(str(r, "CommunityID"))
                && place.equals(str(r, "IncidentPlace")) && (req.str("custId").equals(str(r, "CustID"))
                || PUBLIC.equals(place) && req.has("mobile") && req.str("mobile").equals(str(r, "Phone"))));
        rows.sort((a, b) -> {
            int byDate = str(b, "IncidentDate").compareTo(str(a, "IncidentDate"));
            return byDate != 0 ? byDate : Long.compare(Long.parseLong(str(b, "IncidentID")), Long.parseLong(str(a, "IncidentID")));
        });
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : Store.page(rows, req.num("page", 1), req.num("size", 10))) {
            JsonObject o = r.deepCopy();
            JsonObject room = Store.get().first("rooms", "RoomID", str(r, "RoomID"));
            o.addProperty("CommName", str(comm, "CommName"));
            o.addProperty("BuildSNum", str(room, "BuildSNum"));
            o.addProperty("RoomSign", str(room, "RoomSign"));
            list.add(o);
        }
        return Reply.ok(list);
    }

    private static JsonObject report(Req req) {
        JsonObject comm = Store.get().community(req.str("commId"));
        JsonObject row = Store.get().first("incidents", "IncidentID", req.str("incidentId"));
        return comm != null && row != null && str(comm, "Id").equals(str(row, "CommunityID")) ? row : null;
    }

    private Reply evaluate(Req req) {
        JsonObject row = report(req);
        if (row == null) return Reply.fail("报事不存在");
        if (!"已完结".equals(str(row, "State"))) return Reply.fail("报事尚未完结，不能评价");
        if (!str(row, "ServiceQuality").isEmpty()) return Reply.fail("该报事已评价");
        if (!QUALITIES.contains(req.str("quality"))) return Reply.fail("请选择服务评价");
        if (req.str("comments").trim().isEmpty()) return Reply.fail("请输入评价内容");
        row.addProperty("ServiceQuality", req.str("quality"));
        row.addProperty("CustComments", req.str("comments").trim());
        return Reply.ok("评价成功");
    }

    /** Records an urge on an open report; the answer is bare text. */
    private Reply urge(Req req) {
        JsonObject row = report(req);
        if (row == null) return Reply.text("报事不存在");
        if ("已完结".equals(str(row, "State"))) return Reply.text("该报事已完结，无需催单");
        int count = row.has("UrgeCount") ? row.get("UrgeCount").getAsInt() + 1 : 1;
        row.addProperty("UrgeCount", count);
        row.addProperty("LastUrgeDate", now("yyyy-MM-dd HH:mm:ss"));
        return Reply.text("催单成功，物业将尽快为您处理（第" + count + "次催单）");
    }

    /** The rooms the user holds (unlocked) in the community. */
    private static List<JsonObject> rooms(JsonObject user, JsonObject comm) {
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject rel : Store.get().find("relations", r -> str(user, "Id").equals(str(r, "UserID")) && !"1".equals(str(r, "Locked")))) {
            JsonObject room = comm == null ? null : roomOf(comm, str(rel, "RoomID"));
            if (room != null) rooms.add(room);
        }
        return rooms;
    }

    /** A visitor pass ("fl"): personCode as DoorArea's door cards give it, 1 to 10 passages; data = its page. */
    private Reply visitorPass(Req req) {
        JsonObject user = Store.get().first("users", "Mobile", req.str("mobile"));
        JsonObject comm = Store.get().community(req.str("commId"));
        if (user == null || comm == null || rooms(user, comm).isEmpty()) return Reply.fail("您还没有门禁权限");
        if (!("P" + str(user, "Id")).equals(req.str("personCode"))) return Reply.fail("门禁卡无效");
        if (req.str("visitorName").trim().isEmpty()) return Reply.fail("请输入访客姓名");
        if (!req.str("visitorPhone").matches(MOBILE)) return Reply.fail("手机号码格式有误(11位手机号)");
        int count = req.num("count", 0);
        if (count < 1 || count > 10) return Reply.fail("请选择通行次数");
        JsonObject pass = new JsonObject();
        String[] values = {"CommID", str(comm, "CommID"), "UserID", str(user, "Id"), "VisitorName", req.str("visitorName").trim(),
                "VisitorPhone", req.str("visitorPhone"), "Code", String.format("%08d", RANDOM.nextInt(100000000))};
        for (int i = 0; i < values.length; i += 2) pass.addProperty(values[i], values[i + 1]);
        pass.addProperty("Count", count);
        pass.addProperty("EndTime", System.currentTimeMillis() + 24 * 3600 * 1000L);
        Store.get().insert("visitorPasses", "Id", pass);
        return Reply.ok(Server.WEB_URL + "Visitor/Pass?code=" + str(pass, "Code"));
    }

    /** The pass: visitor, passages and its code as a QR (SVG). */
    private Reply passPage(Req req) throws WriterException {
        JsonObject pass = Store.get().first("visitorPasses", "Code", req.str("code"));
        if (pass == null || !pass.has("VisitorName")) return Reply.notFound(req.path);
        BitMatrix m = new QRCodeWriter().encode(str(pass, "Code"), BarcodeFormat.QR_CODE, 0, 0);
        StringBuilder path = new StringBuilder();
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) path.append('M').append(x).append(' ').append(y).append("h1v1h-1z");
        String valid = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(pass.get("EndTime").getAsLong()));
        return Reply.html("访客通行", "<h3>访客通行证</h3><p>访客：" + Reply.esc(str(pass, "VisitorName")) + "</p><p>可通行 "
                + str(pass, "Count") + " 次，有效期至 " + valid + "</p><svg viewBox=\"0 0 " + m.getWidth() + " " + m.getHeight()
                + "\" width=\"240\" height=\"240\"><path d=\"" + path + "\"/></svg><p>" + str(pass, "Code") + "</p>");
    }

    /** The community's questionnaires for the user's first room there, done or not. */
    private Reply tasks(Req req) {
        JsonObject user = Store.get().first("users", "Id", req.str("userId"));
        if (user == null) return Reply.fail("请先登录账号");
        JsonObject comm = Store.get().community(req.str("commId"));
        if (comm == null) return Reply.fail("请先选择小区");
        List<JsonObject> rooms = rooms(user, comm);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject task : Store.get().find("visitTasks", t -> !rooms.isEmpty() && str(comm, "Id").equals(str(t, "CommunityID")))) {
            JsonObject o = task.deepCopy();
            o.remove("Questions");
            o.addProperty("RoomID", Long.parseLong(str(rooms.get(0), "RoomID")));
            o.addProperty("State", Store.get().first("visitRecords", "DetailId", str(task, "TaskID") + "-" + str(rooms.get(0), "RoomID")) == null ? "未完成" : "已完成");
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** The task and room of a DetailId (TaskID-RoomID) when both belong to the community, else null. */
    private static JsonObject[] taskRoom(String taskId, String roomId, String commId) {
        JsonObject task = Store.get().first("visitTasks", "TaskID", taskId);
        JsonObject comm = Store.get().community(commId);
        JsonObject room = comm == null ? null : roomOf(comm, roomId);
        return task == null || room == null || !str(comm, "Id").equals(str(task, "CommunityID")) ? null : new JsonObject[]{task, room};
    }

    /** The room's form: the questions with the answers saved so far. */
    private Reply taskDetail(Req req) {
        JsonObject[] tr = taskRoom(req.str("taskId"), req.str("roomId"), req.str("commId"));
        if (tr == null) return Reply.fail("该房屋不在调查范围内");
        String detailId = str(tr[0], "TaskID") + "-" + str(tr[1], "RoomID");
        JsonObject record = Store.get().first("visitRecords", "DetailId", detailId);
        Map<String, String> answers = new HashMap<>();
        if (record != null) for (JsonElement a : record.getAsJsonArray("Answers")) answers.put(str(a.getAsJsonObject(), "IID"), str(a.getAsJsonObject(), "Result"));
        JsonObject form = new JsonObject();
        form.addProperty("DetailId", detailId);
        form.addProperty("PlanObjective", str(tr[0], "PlanObjective"));
        for (String key : new String[]{"InterviewedObject", "InterviewedMobile", "RelationsWithOwners"}) form.addProperty(key, str(record, key));
        JsonArray questions = tr[0].getAsJsonArray("Questions").deepCopy();
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject();
            String answer = answers.get(str(question, "IID"));
            if (answer == null) continue;
            if ("问答题".equals(str(question, "IssueProperty"))) question.addProperty("IssueResult", answer);
            JsonArray options = question.getAsJsonArray("Options");
            for (int i = 0; i < options.size(); i++) {
                JsonObject option = options.get(i).getAsJsonObject();
                if (!answer.equals(str(option, "OptionID"))) continue;
                option.addProperty("IsChoose", 1);
                question.addProperty("ChooseOptionID", answer);
                question.addProperty("RealScore", option.get("Score").getAsDouble());
                question.addProperty("ActualOption", i + 1);
            }
        }
        form.add("Questions", questions);
        return Reply.ok(form);
    }

    /** Stores the room's answers, respondent and signature; each answer must fit its question. */
    private Reply saveAnswers(Req req) {
        String detailId = req.str("detailId");
        int dash = detailId.lastIndexOf('-');
        JsonObject[] tr = dash < 0 ? null : taskRoom(detailId.substring(0, dash), detailId.substring(dash + 1), req.str("commId"));
        if (tr == null) return Reply.fail("数据错误");
        if (req.str("interviewedObject").isEmpty()) return Reply.fail("请输入受访对象");
        for (String name : req.str("relation").split(",")) {
            if (Store.get().first("visitRelations", "DictionaryName", name) == null) return Reply.fail("请选择业主关系");
        }
        if (req.str("phone").isEmpty()) return Reply.fail("请输入联系电话");
        JsonArray answers;
        try {
            answers = JsonParser.parseString(req.str("answers")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("答案格式有误");
        }
        for (JsonElement a : answers) {
            JsonObject answer = a.getAsJsonObject();
            JsonObject question = null;
            for (JsonElement q : tr[0].getAsJsonArray("Questions")) if (str(q.getAsJsonObject(), "IID").equals(str(answer, "IID"))) question = q.getAsJsonObject();
            if (question == null) return Reply.fail("答案有误");
            boolean fits = "问答题".equals(str(question, "IssueProperty"));
            for (JsonElement o : question.getAsJsonArray("Options")) fits |= str(o.getAsJsonObject(), "OptionID").equals(str(answer, "Result"));
            if (!fits) return Reply.fail("答案有误：" + str(question, "IssueName"));
        }
        JsonObject record = Store.get().first("visitRecords", "DetailId", detailId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("DetailId", detailId);
            Store.get().table("visitRecords").add(record);
        }
        String[] values = {"InterviewedObject", req.str("interviewedObject"), "RelationsWithOwners", req.str("relation"),
                "InterviewedMobile", req.str("phone"), "Signature", req.str("signature"), "SaveDate", now("yyyy-MM-dd HH:mm:ss")};
        for (int i = 0; i < values.length; i += 2) record.addProperty(values[i], values[i + 1]);
        record.add("Answers", answers);
        return Reply.ok("保存成功");
    }
}
