/*
 * Wraps each server endpoint in a cold RxJava Observable that, on subscription, builds the request
 * through ApiUrls.params, runs it synchronously with xUtils and emits the reply body as one
 * string. Every public method passes its endpoint name and alternating parameter names and values
 * to get or post, which differ only in the HTTP method they hand to request. The upload methods
 * first flatten file paths or compressed bitmaps into the same name/value list, which makes
 * ApiUrls.params send a multipart body. Nothing is kept between calls.
 */
package api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.graphics.Bitmap;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import io.reactivex.Observable;

/**
 * The app's server calls. Each method asks SERVICE_URL + "api/<method name>" through xUtils, with
 * its parameters' names as request parameters (in the order the callers pass the values), and
 * emits the raw reply body, normally {"Result":bool,"data":...}. Reads are GET, writes are POST.
 */
public class ServiceApi {

    /**
     * With GET, ApiUrls.params puts plain values in the query string, e.g. get("getHouseList",
     * "commId", "12") asks SERVICE_URL + "api/getHouseList?commId=12".
     */
    private static Observable<String> get(String name, Object... nameValues) {
        return request(HttpMethod.GET, name, nameValues);
    }

    /**
     * With POST, plain values go into the request body instead of the URL, so they stay out of the
     * query string.
     */
    private static Observable<String> post(String name, Object... nameValues) {
        return request(HttpMethod.POST, name, nameValues);
    }

    /**
     * fromCallable defers all the work, so neither the params nor the request exist until
     * subscription, and each new subscription sends the request again.
     */
    private static Observable<String> request(HttpMethod method, String name, Object... nameValues) {
        return Observable.fromCallable(() -> {
            // Built inside the callable, so a malformed name/value list reaches the subscriber as
            // onError instead of throwing from the public method.
            RequestParams params = ApiUrls.params(method, name, nameValues);
            try {
                // requestSync blocks the subscribing thread until the reply arrives, so callers
                // must subscribe on a background scheduler; on Android a network call on the main
                // thread fails.
                return x.http().requestSync(method, params, String.class);
            } catch (Exception e) {
                // Ordinary exceptions are rethrown unchanged, so subscribers see their original
                // type in onError.
                throw e;
            } catch (Throwable t) {
                // requestSync declares Throwable but a Callable may only throw Exception, so
                // anything else, an Error included, is wrapped and still reaches onError.
                throw new Exception(t);
            }
        });
    }

    /** One "name", value pair per file, for a multipart body. */
    private static Object[] files(String name, List<String> paths, Object... nameValues) {
        // Keeps the leading pairs first, then one name, File pair per path: files("paths", [a.jpg,
        // b.jpg], "id", "7") gives id, 7, paths, File(a.jpg), paths, File(b.jpg).
        List<Object> all = new ArrayList<>();
        for (Object o : nameValues) all.add(o);
        // A null list adds no files and leaves only the leading pairs; paths are wrapped as File
        // without checking that they exist.
        if (paths != null) {
            for (String path : paths) {
                all.add(name);
                // A File value makes ApiUrls.params switch the whole body to multipart, so the
                // leading plain pairs travel as multipart fields too.
                all.add(new File(path));
            }
        }
        return all.toArray();
    }

    // ---- community, houses and account

    public static Observable<String> getCityList(String pkg) {
        // Asks getCityList with pkg in the query; a null pkg is still sent, as an empty value.
        return get("getCityList", "pkg", pkg);
    }

    public static Observable<String> getCommList(String city, String pkg) {
        // Sends city then pkg as query values; a null city becomes city= with an empty value.
        return get("getCommList", "city", city, "pkg", pkg);
    }

    public static Observable<String> getBindingRoomList(String commId, String userId, String mobile) {
        // Three query values; userId and mobile are both sent even when one is null, as empty
        // values.
        return get("getBindingRoomList", "commId", commId, "userId", userId, "mobile", mobile);
    }

    public static Observable<String> searchCommunity(String keyword, String pkg) {
        // The keyword travels in the query string, so it appears in the request URL.
        return get("searchCommunity", "keyword", keyword, "pkg", pkg);
    }

    public static Observable<String> getHouseCommunity(String commId) {
        return get("getHouseCommunity", "commId", commId);
    }

    public static Observable<String> getHouseList(String commId) {
        return get("getHouseList", "commId", commId);
    }

    /** An empty unit or floor means any. */
    public static Observable<String> getRoomSign(String commId, int buildSNum, String unit, String floor) {
        // buildSNum is an int and is always sent, e.g. 3 as buildSNum=3; unit and floor go as
        // given, and null becomes an empty value.
        return get("getRoomSign", "commId", commId, "buildSNum", buildSNum, "unit", unit, "floor", floor);
    }

    public static Observable<String> autoBindingRoom(String userId, String commId) {
        return post("autoBindingRoom", "userId", userId, "commId", commId);
    }

    public static Observable<String> unBindingRoom(String relationId, String commId) {
        // Differs from unBinding below by also sending commId; the two post to separate endpoints.
        return post("unBindingRoom", "relationId", relationId, "commId", commId);
    }

    public static Observable<String> getBindingRoomControl(String commId) {
        return get("getBindingRoomControl", "commId", commId);
    }

    public static Observable<String> verifyRoomInfo(String commId, String roomId, String ownerName, String mobile, String idCard, String vcode, String userId) {
        // Seven body values in the order commId, roomId, ownerName, mobile, idCard, vcode, userId,
        // so the code travels with the identity fields in one POST.
        return post("verifyRoomInfo", "commId", commId, "roomId", roomId, "ownerName", ownerName, "mobile", mobile, "idCard", idCard, "vcode", vcode, "userId", userId);
    }

    public static Observable<String> getHouseUserList(String userId, String commId, String roomId) {
        return get("getHouseUserList", "userId", userId, "commId", commId, "roomId", roomId);
    }

    public static Observable<String> unBinding(String relationId) {
        return post("unBinding", "relationId", relationId);
    }

    public static Observable<String> getInviteUser(String commId, String inviterMobile, String relationId, String inviteeName, String inviteeMobile, int identity) {
        // identity is an int, so it is sent as its decimal text, e.g. 1 as "1"; the five strings
        // go as given.
        return post("getInviteUser", "commId", commId, "inviterMobile", inviterMobile, "relationId", relationId, "inviteeName", inviteeName, "inviteeMobile", inviteeMobile, "identity", identity);
    }

    public static Observable<String> getAppUrl() {
        // No parameters: the name/value list is empty, so the loop in ApiUrls.params adds nothing
        // and the URL is just SERVICE_URL + "api/getAppUrl".
        return get("getAppUrl");
    }

    public static Observable<String> checkVersion(String pkg) {
        return get("checkVersion", "pkg", pkg);
    }

    public static Observable<String> login(String mobile, String pwd) {
        // A POST, so mobile and pwd go in the body; with GET the password would end up in the URL.
        return post("login", "mobile", mobile, "pwd", pwd);
    }

    public static Observable<String> loginWx(String unionId) {
        return post("loginWx", "unionId", unionId);
    }

    public static Observable<String> loginQQ(String unionId) {
        return post("loginQQ", "unionId", unionId);
    }

    public static Observable<String> rshLogin(String user, String pwd) {
        // Posts to its own endpoint with user and pwd, not mobile and pwd.
        return post("rshLogin", "user", user, "pwd", pwd);
    }

    public static Observable<String> getVCode(String mobile) {
        // Each subscription posts again, so resubscribing asks the server for another code.
        return post("getVCode", "mobile", mobile);
    }

    public static Observable<String> register(String mobile, String pwd, String vcode, String token, String typeId, String accountName, String restType) {
        // Seven body values in the order mobile, pwd, vcode, token, typeId, accountName, restType;
        // null ones are posted as empty.
        return post("register", "mobile", mobile, "pwd", pwd, "vcode", vcode, "token", token, "typeId", typeId, "accountName", accountName, "restType", restType);
    }

    public static Observable<String> resetPwd(String mobile, String vcode, String pwd) {
        // Sends mobile, vcode and pwd in that order, whereas register sends pwd before vcode.
        return post("resetPwd", "mobile", mobile, "vcode", vcode, "pwd", pwd);
    }

    public static Observable<String> updateUser(String userId, String name, String email, String sex, String birthday, String userPic) {
        // userPic is sent as plain text, not a file, so it stays a normal form field; uploadHead
        // is the method that sends a file.
        return post("updateUser", "userId", userId, "name", name, "email", email, "sex", sex, "birthday", birthday, "userPic", userPic);
    }

    public static Observable<String> uploadHead(String commId, String userId, File file) {
        // The File value makes the whole body multipart, so commId and userId are posted as
        // multipart fields next to the file part named "file".
        return post("uploadHead", "commId", commId, "userId", userId, "file", file);
    }

    // ---- home

    public static Observable<String> checkPayInfo(String commId) {
        return get("checkPayInfo", "commId", commId);
    }

    public static Observable<String> getNoticeDeskTopInfo(String commId) {
        return get("getNoticeDeskTopInfo", "commId", commId);
    }

    public static Observable<String> getCommunityNotificationTwList(String commId, int pageIndex, int pageSize, int type, String userId) {
        // Five query values, three of them ints: pageIndex 1, pageSize 10 and type 0 give
        // pageIndex=1&pageSize=10&type=0.
        return get("getCommunityNotificationTwList", "commId", commId, "pageIndex", pageIndex, "pageSize", pageSize, "type", type, "userId", userId);
    }

    public static Observable<String> getAnnouncement(String commId, int type, String userId) {
        // type is an int sent as its decimal text between commId and userId.
        return get("getAnnouncement", "commId", commId, "type", type, "userId", userId);
    }

    public static Observable<String> getErpTopNotice(String commId) {
        return get("getErpTopNotice", "commId", commId);
    }

    public static Observable<String> getHomePageRecommendGoods(String commId) {
        return get("getHomePageRecommendGoods", "commId", commId);
    }

    public static Observable<String> getCommunityServiceTel(String commId, String roomId) {
        // roomId goes with commId, so the reply can differ per room.
        return get("getCommunityServiceTel", "commId", commId, "roomId", roomId);
    }

    public static Observable<String> dailyCheckIn(String commId, String userId) {
        // A POST, so repeating the subscription posts the check-in again.
        return post("dailyCheckIn", "commId", commId, "userId", userId);
    }

    // ---- parking defence

    public static Observable<String> getPreventList(String mobile, String commId) {
        return get("getPreventList", "mobile", mobile, "commId", commId);
    }

    public static Observable<String> getRefreshedPreventList(String mobile, String commId) {
        // Same parameters as getPreventList, sent to a separate endpoint.
        return get("getRefreshedPreventList", "mobile", mobile, "commId", commId);
    }

    public static Observable<String> getBarrierGateState(String parkId) {
        return get("getBarrierGateState", "parkId", parkId);
    }

    public static Observable<String> lockCar(String parkId, String device, int state) {
        // state is an int sent as text, e.g. 1 as state=1, after parkId and device in the body.
        return post("lockCar", "parkId", parkId, "device", device, "state", state);
    }

    public static Observable<String> qfYunLockCar(String carSign, int state, String commId) {
        // Locks by carSign, not by parkId and device; state sits between carSign and commId.
        return post("qfYunLockCar", "carSign", carSign, "state", state, "commId", commId);
    }

    // ---- doors and visitors (commId here is the community's CommID)

    public static Observable<String> getDoorCardList(String commId, String mobile) {
        return get("getDoorCardList", "commId", commId, "mobile", mobile);
    }

    public static Observable<String> createVisitorQrCode(String commId, String mobile, String visitorName, String visitorPhone, String count, String personCode) {
        // count is a String here, not an int, so it is sent exactly as the caller formats it.
        return post("createVisitorQrCode", "commId", commId, "mobile", mobile, "visitorName", visitorName, "visitorPhone", visitorPhone, "count", count, "personCode", personCode);
    }

    public static Observable<String> getLingLingDoorList(String commId, String roomId) {
        return get("getLingLingDoorList", "commId", commId, "roomId", roomId);
    }

    public static Observable<String> getLingLingDoorListByRoom(String commId, String roomId) {
        // Takes the same commId and roomId as the method above but asks a different endpoint.
        return get("getLingLingDoorListByRoom", "commId", commId, "roomId", roomId);
    }

    public static Observable<String> getUserKey(String userId, String shopId) {
        return get("getUserKey", "userId", userId, "shopId", shopId);
    }

    public static Observable<String> getKeyDoors(String deviceId, String cnonce) {
        // deviceId and cnonce both go in the query string, so both appear in the request URL.
        return get("getKeyDoors", "deviceId", deviceId, "cnonce", cnonce);
    }

    /** Opens the door over the network with the user's door card. */
    public static Observable<String> remoteOpenDoor(String commId, String doorId, String cardId) {
        // The card and door identifiers go in the POST body, not the URL.
        return post("remoteOpenDoor", "commId", commId, "doorId", doorId, "cardId", cardId);
    }

    /** A visitor pass for the card's door: data is the text the visitor's QR code carries. */
    public static Observable<String> getVisitorQrCode(String commId, String cardId, String personCode) {
        return post("getVisitorQrCode", "commId", commId, "cardId", cardId, "personCode", personCode);
    }

    /** The resident's pass for the room's doors: data is the text the QR code carries. */
    public static Observable<String> getResidentQrCode(String commId, String userId, String roomId) {
        return post("getResidentQrCode", "commId", commId, "userId", userId, "roomId", roomId);
    }

    /** A time-limited visitor password for the room's doors. */
    public static Observable<String> getDynamicPwd(String commId, String roomId, String doorId, String mobile) {
        // Four body values in the order commId, roomId, doorId, mobile.
        return post("getDynamicPwd", "commId", commId, "roomId", roomId, "doorId", doorId, "mobile", mobile);
    }

    // ---- neighbourhood posts

    public static Observable<String> getChatBarList(String userId, String commId, int page, int size) {
        // page and size are ints sent as text, e.g. page 2 and size 20 as page=2&size=20.
        return get("getChatBarList", "userId", userId, "commId", commId, "page", page, "size", size);
    }

    public static Observable<String> getCircleList(String userId, String commId, String typeId, int size, int page) {
        // size comes before page here, the reverse of getChatBarList; with GET the order only
        // changes the layout of the query string.
        return get("getCircleList", "userId", userId, "commId", commId, "typeId", typeId, "size", size, "page", page);
    }

    public static Observable<String> getSecondHandList(String userId, String commId, String typeId, int size, int page, int filter1, int filter2) {
        // filter1 and filter2 are ints, so they are always sent and this call cannot leave them
        // out.
        return get("getSecondHandList", "userId", userId, "commId", commId, "typeId", typeId, "size", size, "page", page, "filter1", filter1, "filter2", filter2);
    }

    public static Observable<String> getCircleTypes(int corpId) {
        // corpId is an int, so 5 goes as corpId=5.
        return get("getCircleTypes", "corpId", corpId);
    }

    public static Observable<String> getSecondHandTypes(int corpId) {
        return get("getSecondHandTypes", "corpId", corpId);
    }

    public static Observable<String> getCircleTop(String commId) {
        return get("getCircleTop", "commId", commId);
    }

    public static Observable<String> getSecondHandRecommend(String commId) {
        return get("getSecondHandRecommend", "commId", commId);
    }

    public static Observable<String> agreeInfo(String userId, String infoId, int state) {
        // state is posted as text after userId and infoId, e.g. 1 as "1".
        return post("agreeInfo", "userId", userId, "infoId", infoId, "state", state);
    }

    public static Observable<String> getMyChatBarList(String userId, int page, int size) {
        return get("getMyChatBarList", "userId", userId, "page", page, "size", size);
    }

    public static Observable<String> getMyCircleList(String userId, int size, int page) {
        // Takes size before page, like getCircleList.
        return get("getMyCircleList", "userId", userId, "size", size, "page", page);
    }

    public static Observable<String> getMySecondHandList(String userId, int size, int page) {
        return get("getMySecondHandList", "userId", userId, "size", size, "page", page);
    }

    public static Observable<String> deleteChatBar(String postId, String userId) {
        return post("deleteChatBar", "postId", postId, "userId", userId);
    }

    public static Observable<String> deleteCircle(String postId, String userId) {
        return post("deleteCircle", "postId", postId, "userId", userId);
    }

    public static Observable<String> deleteSecondHandInfo(String postId, String userId) {
        // All three delete calls post the same two fields, postId then userId, to separate
        // endpoints.
        return post("deleteSecondHandInfo", "postId", postId, "userId", userId);
    }

    public static Observable<String> getChatBarContent(String postId, String userId) {
        // Reads a post with the user's id alongside it, both in the query string.
        return get("getChatBarContent", "postId", postId, "userId", userId);
    }

    public static Observable<String> getCircleContent(String postId, String userId) {
        return get("getCircleContent", "postId", postId, "userId", userId);
    }

    public static Observable<String> getSecondHandDetail(String postId, String userId) {
        return get("getSecondHandDetail", "postId", postId, "userId", userId);
    }

    /** images: a comma-separated list of uploaded picture URLs (PostingContract fixes the order). */
    public static Observable<String> saveChatBar(String commId, String images, String title, String content, String userId, String remark, String infoId) {
        // Seven text fields posted in the order commId, images, title, content, userId, remark,
        // infoId; images is text here, not files.
        return post("saveChatBar", "commId", commId, "images", images, "title", title, "content", content, "userId", userId, "remark", remark, "infoId", infoId);
    }

    public static Observable<String> saveCircle(String commId, String userId, String images, String typeId, String title, String content, String remark, String infoId) {
        // The same fields as saveChatBar plus typeId, but userId comes second and images third.
        return post("saveCircle", "commId", commId, "userId", userId, "images", images, "typeId", typeId, "title", title, "content", content, "remark", remark, "infoId", infoId);
    }

    public static Observable<String> saveSecondHandInfo(String commId, String userId, String images, String linkPhone, String title, String content, String infoId,
                                                        int originalPrice, int price, String marketTypeId, String quality, int filter1, int filter2) {
        // The three ints are sent as their decimal text, e.g. price 1500 as "1500"; strings and
        // ints are interleaved exactly as listed.
        return post("saveSecondHandInfo", "commId", commId, "userId", userId, "images", images, "linkPhone", linkPhone, "title", title, "content", content, "infoId", infoId,
                "originalPrice", originalPrice, "price", price, "marketTypeId", marketTypeId, "quality", quality, "filter1", filter1, "filter2", filter2);
    }

    public static Observable<String> uploadBbsFiles(String timeStamp, int type, List<String> paths) {
        // files puts timeStamp and type first, then one "paths" part per path; a null or empty
        // list posts just the two fields, and with no File the body stays a plain form.
        return post("uploadBbsFiles", files("paths", paths, "timeStamp", timeStamp, "type", type));
    }

    // ---- comments and reports on posts

    public static Observable<String> getCommentList(String userId, String infoId, int type, int pageSize, int page) {
        // Five query values; pageSize comes before page here.
        return get("getCommentList", "userId", userId, "infoId", infoId, "type", type, "pageSize", pageSize, "page", page);
    }

    public static Observable<String> addComment(String userId, String content, String infoId, int type, String followId) {
        // followId rides along with the comment; a null one is posted as an empty value.
        return post("addComment", "userId", userId, "content", content, "infoId", infoId, "type", type, "followId", followId);
    }

    public static Observable<String> deleteComment(String commentId, String userId, int type) {
        return post("deleteComment", "commentId", commentId, "userId", userId, "type", type);
    }

    public static Observable<String> agreeComment(String userId, String commentId, int state) {
        // state is posted as text after userId and commentId, in the same way agreeInfo sends it
        // after infoId.
        return post("agreeComment", "userId", userId, "commentId", commentId, "state", state);
    }

    public static Observable<String> getReportTypes(String commId) {
        return get("getReportTypes", "commId", commId);
    }

    public static Observable<String> saveReport(String infoId, int type, String userId, int reportType, String content, String images) {
        // type and reportType are ints posted as text; images is a plain string, not an upload.
        return post("saveReport", "infoId", infoId, "type", type, "userId", userId, "reportType", reportType, "content", content, "images", images);
    }

    // ---- advice (Aika)

    public static Observable<String> getProposalList(String userId, String houseCustId, String commId) {
        return get("getProposalList", "userId", userId, "houseCustId", houseCustId, "commId", commId);
    }

    public static Observable<String> submitUserProposal(String userId, String houseCustId, String commId, String content) {
        return post("submitUserProposal", "userId", userId, "houseCustId", houseCustId, "commId", commId, "content", content);
    }

    public static Observable<String> getProposalDetail(String commId, String suggestionsId) {
        return get("getProposalDetail", "commId", commId, "suggestionsId", suggestionsId);
    }

    public static Observable<String> evaluateProposal(String suggestionsId, int level, String commId) {
        // level is an int posted as text, e.g. 5 as "5", between suggestionsId and commId.
        return post("evaluateProposal", "suggestionsId", suggestionsId, "level", level, "commId", commId);
    }

    // ---- special services (leave a message)

    public static Observable<String> uploadSpecialServiceImages(String commId, List<String> paths) {
        // files puts commId first, then one "files" part per path; the parts share that name,
        // which the body repeats once per file.
        return post("uploadSpecialServiceImages", files("files", paths, "commId", commId));
    }

    public static Observable<String> submitSpecialService(String userId, String custId, String custName, String roomId, String roomSign,
                                                          String title, String content, String phone, String images) {
        // Nine strings posted as form fields; any null among them is sent as an empty value
        // instead of being left out.
        return post("submitSpecialService", "userId", userId, "custId", custId, "custName", custName, "roomId", roomId,
                "roomSign", roomSign, "title", title, "content", content, "phone", phone, "images", images);
    }

    public static Observable<String> getSpecialServicesList(String userId, int pageIndex, int pageSize) {
        // Paged by pageIndex and pageSize, both ints sent as text after userId.
        return get("getSpecialServicesList", "userId", userId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    // ---- notices, articles and activities

    public static Observable<String> getCommunityActivities(String commId, int pageIndex, int pageSize, int type, boolean isSignUp) {
        // isSignUp is a boolean sent as "true" or "false", after the three int paging and type
        // values.
        return get("getCommunityActivities", "commId", commId, "pageIndex", pageIndex, "pageSize", pageSize, "type", type, "isSignUp", isSignUp);
    }

    public static Observable<String> applyActivity(String custId, String commId, String roomId, String activitiesId, String linkman, String linkphone, String signUpCount, String iid) {
        // signUpCount is a String, so it is posted exactly as the caller formats it.
        return post("applyActivity", "custId", custId, "commId", commId, "roomId", roomId, "activitiesId", activitiesId, "linkman", linkman, "linkphone", linkphone, "signUpCount", signUpCount, "iid", iid);
    }

    public static Observable<String> cancelActivityApply(String custId, String commId, String roomId, String activitiesId) {
        return post("cancelActivityApply", "custId", custId, "commId", commId, "roomId", roomId, "activitiesId", activitiesId);
    }

    public static Observable<String> makeScore(String custId, String commId, String roomId, String infoId, int score) {
        // score is an int posted as text, e.g. 4 as "4", after the four ids.
        return post("makeScore", "custId", custId, "commId", commId, "roomId", roomId, "infoId", infoId, "score", score);
    }

    public static Observable<String> getInfoStatistics(String userId, String infoId) {
        return get("getInfoStatistics", "userId", userId, "infoId", infoId);
    }

    public static Observable<String> agreeInfoUser(String userId, String infoId, int state) {
        // Same fields as agreeInfo, sent to a separate endpoint.
        return post("agreeInfoUser", "userId", userId, "infoId", infoId, "state", state);
    }

    public static Observable<String> getActivityApplyInfo(String userId, String commId, String roomId, String infoId) {
        return get("getActivityApplyInfo", "userId", userId, "commId", commId, "roomId", roomId, "infoId", infoId);
    }

    // ---- visits (questionnaires)

    public static Observable<String> getQuestionnaires(String userId, String commId) {
        return get("getQuestionnaires", "userId", userId, "commId", commId);
    }

    public static Observable<String> getQuestionnaireDetail(String taskId, String roomId, String commId) {
        return get("getQuestionnaireDetail", "taskId", taskId, "roomId", roomId, "commId", commId);
    }

    public static Observable<String> getRelations(String commId) {
        return get("getRelations", "commId", commId);
    }

    public static Observable<String> saveQuestion(String detailId, String interviewedObject, String relation, String phone, String commId, String answers, String signature) {
        // answers and signature are plain strings posted in the body with the other five fields;
        // no file part is made.
        return post("saveQuestion", "detailId", detailId, "interviewedObject", interviewedObject, "relation", relation, "phone", phone, "commId", commId, "answers", answers, "signature", signature);
    }

    public static Observable<String> uploadIncidentBitmaps(List<Bitmap> bitmaps, String commId) {
        // Builds the list at call time, unlike request: every bitmap is compressed on the calling
        // thread before the Observable exists, and resubscribing reuses those bytes.
        List<Object> all = new ArrayList<>();
        // commId sits at indexes 0 and 1, so the first bitmap key lands at index 2 and
        // ApiUrls.params names its part bitmaps2.jpg, the next bitmaps4.jpg, and so on.
        all.add("commId");
        all.add(commId);
        // A null list posts commId alone; an empty list does the same, without multipart.
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Each bitmap becomes JPEG bytes at quality 90 in memory; a byte[] value makes
                // ApiUrls.params switch to multipart and label the part image/jpeg.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // Every picture shares the part name "bitmaps", so only the file names built from
                // the index tell them apart.
                all.add("bitmaps");
                all.add(out.toByteArray());
            }
        }
        return post("uploadIncidentBitmaps", all.toArray());
    }

    // ---- incident reports

    public static Observable<String> getIncidentListRegion(String commId, String custId, String mobile, int page, int size) {
        // Five query values; page and size are ints sent as text after the three strings.
        return get("getIncidentListRegion", "commId", commId, "custId", custId, "mobile", mobile, "page", page, "size", size);
    }

    public static Observable<String> getIncidentList(String commId, String custId, int page, int size) {
        // Like getIncidentListRegion without mobile.
        return get("getIncidentList", "commId", commId, "custId", custId, "page", page, "size", size);
    }

    public static Observable<String> submitIncidentEvaluation(String commId, String incidentId, String quality, String comments) {
        // quality is a String here, posted as given, with comments last.
        return post("submitIncidentEvaluation", "commId", commId, "incidentId", incidentId, "quality", quality, "comments", comments);
    }

    public static Observable<String> getIncidentListRegional(String commId) {
        return get("getIncidentListRegional", "commId", commId);
    }

    public static Observable<String> uploadIncidentFiles(String id, List<String> paths) {
        // files puts id first, then one "paths" part per path, as in uploadBbsFiles.
        return post("uploadIncidentFiles", files("paths", paths, "id", id));
    }

    public static Observable<String> submitIncidentPhoneRegion(String tempRoom, String houseId, String roomSign, String phone, String id, String scenePics, String signPic) {
        // scenePics and signPic are plain strings, so this stays an ordinary form POST.
        return post("submitIncidentPhoneRegion", "tempRoom", tempRoom, "houseId", houseId, "roomSign", roomSign, "phone", phone, "id", id, "scenePics", scenePics, "signPic", signPic);
    }

    public static Observable<String> submitIncidentPhoneRegionWithMan(String tempRoom, String houseId, String roomSign, String phone, String id, String scenePics, String signPic, String callId) {
        // The same seven fields as submitIncidentPhoneRegion with callId added at the end, sent to
        // its own endpoint.
        return post("submitIncidentPhoneRegionWithMan", "tempRoom", tempRoom, "houseId", houseId, "roomSign", roomSign, "phone", phone, "id", id, "scenePics", scenePics, "signPic", signPic, "callId", callId);
    }

    public static Observable<String> getIncidentSubjects(String commId, int page, int size) {
        // page and size are ints in the query, e.g. page=1&size=20.
        return get("getIncidentSubjects", "commId", commId, "page", page, "size", size);
    }

    public static Observable<String> submitIncident(String commId, String roomId, String custId, String phone, String subjectId, String content, String openTime, String scenePics) {
        // openTime is posted as text in whatever format the caller gives.
        return post("submitIncident", "commId", commId, "roomId", roomId, "custId", custId, "phone", phone, "subjectId", subjectId, "content", content, "openTime", openTime, "scenePics", scenePics);
    }

    // ---- fees and bills

    public static Observable<String> getArrearsList(String commId, String custId, String roomId) {
        return get("getArrearsList", "commId", commId, "custId", custId, "roomId", roomId);
    }

    public static Observable<String> getPointControlPropertyFees(String userId, String commId) {
        return get("getPointControlPropertyFees", "userId", userId, "commId", commId);
    }

    public static Observable<String> getCurrentFees(String commId, String custId, String roomId, String userId) {
        return get("getCurrentFees", "commId", commId, "custId", custId, "roomId", roomId, "userId", userId);
    }

    public static Observable<String> getBillList(String custId, String commId, String roomId, String monthFirst, String monthLast) {
        // monthFirst and monthLast are strings sent as given in the query; no date format is
        // applied here.
        return get("getBillList", "custId", custId, "commId", commId, "roomId", roomId, "monthFirst", monthFirst, "monthLast", monthLast);
    }

    public static Observable<String> getHistoricalPaymentList(String custId, String commId, String roomId, String beginDate, String endDate) {
        // beginDate and endDate are likewise sent as given.
        return get("getHistoricalPaymentList", "custId", custId, "commId", commId, "roomId", roomId, "beginDate", beginDate, "endDate", endDate);
    }

    public static Observable<String> getPrecCost(String commId, String custId, String roomId) {
        return get("getPrecCost", "commId", commId, "custId", custId, "roomId", roomId);
    }

    public static Observable<String> calcAdvancePrice(String custId, String commId, String roomId, long costId, String start, String end) {
        // costId is a long, sent as its decimal text, e.g. 42 as costId=42; start and end are
        // strings.
        return get("calcAdvancePrice", "custId", custId, "commId", commId, "roomId", roomId, "costId", costId, "start", start, "end", end);
    }

    public static Observable<String> checkArrears(String custId, String commId) {
        return get("checkArrears", "custId", custId, "commId", commId);
    }

    public static Observable<String> getAdvanceList(String custId, String roomId, String commId) {
        return get("getAdvanceList", "custId", custId, "roomId", roomId, "commId", commId);
    }

    // ---- payment orders

    public static Observable<String> createAlipayOrder(String commId, String feesIds, String custId, String userId, int score) {
        // feesIds is one string, posted as given; score is an int sent as text.
        return post("createAlipayOrder", "commId", commId, "feesIds", feesIds, "custId", custId, "userId", userId, "score", score);
    }

    public static Observable<String> createAlipayPrecOrder(String commId, String roomId, String costId, String custId, double amount, int months, String userId, long handId, long stanId) {
        // amount is a double, so String.valueOf writes 100 as "100.0" and 12.5 as "12.5"; handId
        // and stanId are longs sent as plain digits.
        return post("createAlipayPrecOrder", "commId", commId, "roomId", roomId, "costId", costId, "custId", custId, "amount", amount, "months", months, "userId", userId, "handId", handId, "stanId", stanId);
    }

    public static Observable<String> createWeixinPayOrder(String commId, String feesIds, String custId, int score, String userId) {
        // The same fields as the first order method of this section, but score comes before
        // userId.
        return post("createWeixinPayOrder", "commId", commId, "feesIds", feesIds, "custId", custId, "score", score, "userId", userId);
    }

    public static Observable<String> createWeixinPrecOrder(String commId, String roomId, String costId, String custId, double amount, int months, String userId, long handId, long stanId) {
        // amount is again a double written by String.valueOf, e.g. 99.9 as "99.9".
        return post("createWeixinPrecOrder", "commId", commId, "roomId", roomId, "costId", costId, "custId", custId, "amount", amount, "months", months, "userId", userId, "handId", handId, "stanId", stanId);
    }

    public static Observable<String> createUnionPayOrder(String commId, String feesIds, String custId) {
        return post("createUnionPayOrder", "commId", commId, "feesIds", feesIds, "custId", custId);
    }

    public static Observable<String> createUnionPayPrecOrder(String commId, String roomId, String costId, String custId, double amount) {
        // Sends only five fields; amount is a double, so 50 goes as "50.0".
        return post("createUnionPayPrecOrder", "commId", commId, "roomId", roomId, "costId", costId, "custId", custId, "amount", amount);
    }

    public static Observable<String> createAlipayBusinessOrderLf(String userId, String goods, String bussId, String remark, String userName, String address, String mobile, int corpId, int isVisible, int score) {
        // corpId, isVisible and score are ints posted as text at the end of ten values.
        return post("createAlipayBusinessOrderLf", "userId", userId, "goods", goods, "bussId", bussId, "remark", remark, "userName", userName, "address", address, "mobile", mobile, "corpId", corpId, "isVisible", isVisible, "score", score);
    }

    public static Observable<String> createAlipayBusinessOrder(String userId, String goods, String bussId, String remark, String userName, String address, String mobile, int corpId, int isVisible) {
        // The same nine fields as the method above, without score.
        return post("createAlipayBusinessOrder", "userId", userId, "goods", goods, "bussId", bussId, "remark", remark, "userName", userName, "address", address, "mobile", mobile, "corpId", corpId, "isVisible", isVisible);
    }

    public static Observable<String> continueAlipayOrderLf(String orderId, int score) {
        // Sends orderId with score as text; the next method sends orderId alone.
        return post("continueAlipayOrderLf", "orderId", orderId, "score", score);
    }

    public static Observable<String> continueAlipayOrder(String orderId) {
        return post("continueAlipayOrder", "orderId", orderId);
    }

    public static Observable<String> createWeixinBusinessOrderLf(String userId, String goods, String bussId, String remark, String userName, String address, String mobile, int corpId, int isVisible, int score) {
        // Ten values in the same order as the first business order method above, posted to its own
        // endpoint.
        return post("createWeixinBusinessOrderLf", "userId", userId, "goods", goods, "bussId", bussId, "remark", remark, "userName", userName, "address", address, "mobile", mobile, "corpId", corpId, "isVisible", isVisible, "score", score);
    }

    public static Observable<String> createWeixinBusinessOrder(String userId, String goods, String bussId, String remark, String userName, String address, String mobile, int corpId, int isVisible) {
        return post("createWeixinBusinessOrder", "userId", userId, "goods", goods, "bussId", bussId, "remark", remark, "userName", userName, "address", address, "mobile", mobile, "corpId", corpId, "isVisible", isVisible);
    }

    public static Observable<String> continueWeixinOrderLf(String orderId, int score) {
        return post("continueWeixinOrderLf", "orderId", orderId, "score", score);
    }

    public static Observable<String> continueWeixinOrder(String orderId) {
        return post("continueWeixinOrder", "orderId", orderId);
    }

    public static Observable<String> checkOrderPayInfo(String bussId) {
        return get("checkOrderPayInfo", "bussId", bussId);
    }

    public static Observable<String> getPointControlGoodsFees(String userId, int corpId) {
        // corpId is an int sent as text after userId.
        return get("getPointControlGoodsFees", "userId", userId, "corpId", corpId);
    }

    public static Observable<String> createOfflineOrder(String orderId) {
        return post("createOfflineOrder", "orderId", orderId);
    }

    public static Observable<String> createOfflineBusinessOrder(String userId, String goods, String bussId, String remark, String userName, String address, String mobile, int corpId, int isVisible) {
        // The same nine fields as the business order methods above, sent to its own endpoint.
        return post("createOfflineBusinessOrder", "userId", userId, "goods", goods, "bussId", bussId, "remark", remark, "userName", userName, "address", address, "mobile", mobile, "corpId", corpId, "isVisible", isVisible);
    }

    public static Observable<String> trustPayOnPay(int payType, String commId, String custId, String roomId, String json) {
        // payType is an int posted first; json is one string field posted as given and not parsed
        // here.
        return post("trustPayOnPay", "payType", payType, "commId", commId, "custId", custId, "roomId", roomId, "json", json);
    }

    public static Observable<String> trustPayOrderQuery(String commId, String custId, String roomId, String json) {
        // A GET, so the json string goes into the query string and shows in the URL.
        return get("trustPayOrderQuery", "commId", commId, "custId", custId, "roomId", roomId, "json", json);
    }

    public static Observable<String> returnPointsPropertyFees(String userId, String commId, String payWay, String outTradeNo, String pointUseHistoryId) {
        // Five text fields posted in order, with outTradeNo and pointUseHistoryId last.
        return post("returnPointsPropertyFees", "userId", userId, "commId", commId, "payWay", payWay, "outTradeNo", outTradeNo, "pointUseHistoryId", pointUseHistoryId);
    }

    // ---- points

    public static Observable<String> getCurrScore(String userId) {
        return get("getCurrScore", "userId", userId);
    }

    public static Observable<String> getScoreList(String userId, int pageIndex, int pageSize) {
        // pageSize is listed before pageIndex, the reverse of the method's parameters; with GET
        // this only changes the query layout, e.g. pageSize=10&pageIndex=1.
        return get("getScoreList", "userId", userId, "pageSize", pageSize, "pageIndex", pageIndex);
    }

    public static Observable<String> getPointDeductionRuleAboutPropertyFees(String userId, String commId) {
        return get("getPointDeductionRuleAboutPropertyFees", "userId", userId, "commId", commId);
    }

    public static Observable<String> getPointDeductionRuleAboutGoods(String userId, int corpId) {
        // corpId is an int here, where the property-fee variant above takes commId.
        return get("getPointDeductionRuleAboutGoods", "userId", userId, "corpId", corpId);
    }

    // ---- shop

    public static Observable<String> topCategoryList() {
        // No parameters, so the URL is SERVICE_URL + "api/topCategoryList" with no query.
        return get("topCategoryList");
    }

    public static Observable<String> nearbyRecommendGoodsList(int pageIndex, int pageSize) {
        // pageIndex 2 and pageSize 10 go as pageIndex=2&pageSize=10.
        return get("nearbyRecommendGoodsList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> topCategoryGoodsList() {
        return get("topCategoryGoodsList");
    }

    public static Observable<String> specialGoodsList(int pageIndex, int pageSize) {
        return get("specialGoodsList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> valueAddGoodsList(int pageIndex, int pageSize) {
        return get("valueAddGoodsList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> shopRecommendGoodsList(int pageIndex, int pageSize) {
        return get("shopRecommendGoodsList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> recommendGoodsList(int pageIndex, int pageSize) {
        return get("recommendGoodsList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> shopGoodsListByTypeId(String typeId, int pageIndex, int pageSize) {
        // typeId comes before the two paging ints.
        return get("shopGoodsListByTypeId", "typeId", typeId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> goodsListByTypeId(String typeId, int pageIndex, int pageSize) {
        return get("goodsListByTypeId", "typeId", typeId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> getClassify(String bussId) {
        return get("getClassify", "bussId", bussId);
    }

    public static Observable<String> getShopClassify() {
        return get("getShopClassify");
    }

    public static Observable<String> getRecommendGoodsList(String bussId, int pageIndex, int pageSize) {
        return get("getRecommendGoodsList", "bussId", bussId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> getShopRecommendGoodsList(int pageIndex, int pageSize) {
        return get("getShopRecommendGoodsList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> getStoreGoodsList(String bussId, String typeId, int pageIndex, int pageSize) {
        // bussId and typeId are strings, followed by the two paging ints.
        return get("getStoreGoodsList", "bussId", bussId, "typeId", typeId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> getPlatformGoodsList(String typeId, int pageIndex, int pageSize) {
        return get("getPlatformGoodsList", "typeId", typeId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> getCouponBalanceList(String userId, int pageIndex) {
        // Only pageIndex is sent; there is no page size parameter.
        return get("getCouponBalanceList", "userId", userId, "pageIndex", pageIndex);
    }

    public static Observable<String> getCouponUsedHistoryList(String userId, int pageIndex) {
        return get("getCouponUsedHistoryList", "userId", userId, "pageIndex", pageIndex);
    }

    public static Observable<String> insertCommodityEvaluation(String evaluations) {
        // evaluations is one string posted as given; nothing is joined or encoded here.
        return post("insertCommodityEvaluation", "evaluations", evaluations);
    }

    public static Observable<String> getDefaultUserAddress(String userId) {
        return get("getDefaultUserAddress", "userId", userId);
    }

    public static Observable<String> saveUserAddress(String id, String mobile, String userId, String userName, String address, String commId, String buildUnitName, String roomName, String remark) {
        // Nine text fields; id comes first and is posted as given, with null becoming an empty
        // value.
        return post("saveUserAddress", "id", id, "mobile", mobile, "userId", userId, "userName", userName, "address", address, "commId", commId, "buildUnitName", buildUnitName, "roomName", roomName, "remark", remark);
    }

    public static Observable<String> getAllOrders(String userId, int flag, int pageIndex, String startDate, String endDate, String orderNo, String goodsName) {
        // flag and pageIndex are ints; the date, order number and goods-name filters are strings
        // sent as given, null ones as empty values.
        return get("getAllOrders", "userId", userId, "flag", flag, "pageIndex", pageIndex, "startDate", startDate, "endDate", endDate, "orderNo", orderNo, "goodsName", goodsName);
    }

    public static Observable<String> updateChargeHandleState(String orderNo) {
        return post("updateChargeHandleState", "orderNo", orderNo);
    }

    public static Observable<String> deleteChargeReceipt(String orderNo, int corpId) {
        // corpId is an int posted as text after orderNo.
        return post("deleteChargeReceipt", "orderNo", orderNo, "corpId", corpId);
    }

    // ---- lease

    /** The four ints come in the order of LeaseHouseView.getLeaseHouseList. */
    public static Observable<String> getRentalList(String pkg, String city, String commName, String roomType, String price,
                                                   int pageIndex, int pageSize, int rentType, int sortType) {
        // The five strings come first, then the four ints as text, e.g. pageIndex=1&pageSize=10.
        return get("getRentalList", "pkg", pkg, "city", city, "commName", commName, "roomType", roomType, "price", price,
                "pageIndex", pageIndex, "pageSize", pageSize, "rentType", rentType, "sortType", sortType);
    }

    // ---- replies to a comment (FollowCommentActivity)

    public static Observable<String> getFollowCommentList(String userId, String commentId, int pageSize, int page) {
        // pageSize comes before page, as in getCommentList.
        return get("getFollowCommentList", "userId", userId, "commentId", commentId, "pageSize", pageSize, "page", page);
    }

    // ---- shop tab, store goods and search, goods page, favourites

    public static Observable<String> getShopTopAdList(String commId) {
        return get("getShopTopAdList", "commId", commId);
    }

    public static Observable<String> getShopTopKinds(String commId) {
        return get("getShopTopKinds", "commId", commId);
    }

    public static Observable<String> getShopGoodsList(String commId, String typeId, int pageIndex, int pageSize) {
        return get("getShopGoodsList", "commId", commId, "typeId", typeId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> getCategoryCommodity(String corpId, String communityId, String typeCode, String complex, String rec,
                                                          String hasRate, String price, int pageIndex, int pageSize) {
        // Seven strings then two ints; every filter is always sent, null ones as empty values.
        return get("getCategoryCommodity", "corpId", corpId, "communityId", communityId, "typeCode", typeCode, "complex", complex,
                "rec", rec, "hasRate", hasRate, "price", price, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    /** The search variant: goods whose name holds the key. */
    public static Observable<String> getCategoryCommodity(String corpId, String communityId, String typeCode, String key, int pageIndex, int pageSize) {
        // Same endpoint as the overload above; only the parameter set differs, with key in place
        // of complex, rec, hasRate and price.
        return get("getCategoryCommodity", "corpId", corpId, "communityId", communityId, "typeCode", typeCode, "key", key,
                "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public static Observable<String> getShopCartCount(String userId) {
        return get("getShopCartCount", "userId", userId);
    }

    public static Observable<String> getGoodsDetail(String goodsId) {
        return get("getGoodsDetail", "goodsId", goodsId);
    }

    /** specs: "propertyId:specId" pairs joined by commas, one per property of the goods. */
    public static Observable<String> addToShopCart(String goodsId, String bussId, String userId, String specs, int number) {
        // number is an int posted as text, e.g. 2 as "2"; specs is posted as one string.
        return post("addToShopCart", "goodsId", goodsId, "bussId", bussId, "userId", userId, "specs", specs, "number", number);
    }

    /** Adds the goods to the user's favourites, or takes it away when it is there already. */
    public static Observable<String> getStoreUp(String userId, String goodsId, String bussId) {
        // A POST despite the get prefix, with userId, goodsId and bussId in the body.
        return post("getStoreUp", "userId", userId, "goodsId", goodsId, "bussId", bussId);
    }

    // ---- the shang Community tab's shop list (CommunityFragment)

    public static Observable<String> getShopBanners(String commId) {
        return get("getShopBanners", "commId", commId);
    }

    public static Observable<String> getShopTypeList(String commId) {
        return get("getShopTypeList", "commId", commId);
    }

    public static Observable<String> getSubShopTypeList(String commId, String typeId) {
        return get("getSubShopTypeList", "commId", commId, "typeId", typeId);
    }

    /** typeId / subTypeId "0" mean every type; the reply carries PageCount beside data. */
    public static Observable<String> getShopList(String commId, String typeId, String subTypeId, int pageIndex, int pageSize) {
        // Five query values, e.g. typeId "0", subTypeId "0", pageIndex 1 and pageSize 20 give
        // typeId=0&subTypeId=0&pageIndex=1&pageSize=20.
        return get("getShopList", "commId", commId, "typeId", typeId, "subTypeId", subTypeId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    // ---- cart and shipping addresses (ShopCartActivity, ShopAddressManager)

    public static Observable<String> getShopCartData(String userId) {
        return get("getShopCartData", "userId", userId);
    }

    public static Observable<String> changeShopCartBuyCount(String userId, String cartId, int number) {
        // number is an int posted as text after userId and cartId.
        return post("changeShopCartBuyCount", "userId", userId, "cartId", cartId, "number", number);
    }

    public static Observable<String> cleanShopCart(String userId) {
        return post("cleanShopCart", "userId", userId);
    }

    public static Observable<String> delSingleShopCart(String userId, String cartId) {
        // Deletes one cart line by cartId, where cleanShopCart above takes only userId.
        return post("delSingleShopCart", "userId", userId, "cartId", cartId);
    }

    public static Observable<String> getShopAddress(String userId) {
        return get("getShopAddress", "userId", userId);
    }

    public static Observable<String> delShopAddress(String id) {
        // Only the address id is posted; no userId goes with it.
        return post("delShopAddress", "id", id);
    }

    public static Observable<String> setDefaultShopAddress(String id) {
        return post("setDefaultShopAddress", "id", id);
    }
}
