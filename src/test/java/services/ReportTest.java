/*
 * Exercises the online repair report screens under Robolectric against a local server started
 * before each test. It covers the hub, the public and indoor report forms with their checks, the
 * history list with paging, house switching and tabs, rating a finished report, and urging an open
 * one. Each test signs in through ServiceApi with blocking calls, which store the user, community
 * 1 and the bound houses the way the app would. It then drives the activities by id and checks
 * toasts, started intents and view state. Most tests also read back what the server stored through
 * ServiceApi. data() and rows() unwrap the server's BaseResponse. The remaining helpers tap grid
 * cells, confirm the submit dialog and simulate a pull-up gesture.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static touch.Screen.click;
import static touch.Screen.clickForToast;
import static touch.Screen.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ServiceApi;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import server.Server;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.OnlineReport.IndoorReportActivity;
import tw.solvetro.android.ui.OnlineReport.OnlineReportActivity;
import tw.solvetro.android.ui.OnlineReport.PublicReportActivity;
import tw.solvetro.android.ui.OnlineReport.ReportHistoryActivity;
import tw.solvetro.android.ui.OnlineReport.ReportHistoryDetailActivity;
import tw.solvetro.android.ui.PostDetails.PostDetailsPictureViewActivity;
import zdyl.cust.android.R;

/** The repair reports, from the 在线报事 hub to rating and urging, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void startServer() {
        // xUtils must be initialised with the application before any screen uses it. Robolectric
        // gives a fresh application per test, so this runs before each one.
        x.Ext.init(RuntimeEnvironment.getApplication());
        Server.start();
    }

    // ---- hub and public report

    /** The hub opens the three screens; a public report with a picture is stored and the history opens. */
    @Test
    public void hubOpensFormsAndPublicReportIsStored() throws Exception {
        // This user is current on room 1001, whose CustID 5001 is used for the later read-back.
        signIn("13800138001", "123456", "1001");
        Activity hub = Robolectric.buildActivity(OnlineReportActivity.class).setup().get();
        // Each opened() call takes one started intent off the queue, so the three checks do not
        // see each other's intents.
        assertEquals(IndoorReportActivity.class.getName(), opened(hub, R.id.rl_indoor_report).getComponent().getClassName());
        assertEquals(ReportHistoryActivity.class.getName(), opened(hub, R.id.rl_report_history).getComponent().getClassName());
        Intent open = opened(hub, R.id.rl_public_report);
        assertEquals(PublicReportActivity.class.getName(), open.getComponent().getClassName());

        // The form is built from the very intent the hub sent, so it starts as it would from the
        // hub.
        PublicReportActivity form = Robolectric.buildActivity(PublicReportActivity.class, open).setup().get();
        assertEquals("阳光花园1-1-101", text(form, R.id.tv_city));
        // The mobile field is prefilled from the signed-in user.
        assertEquals("13800138001", ((EditText) form.findViewById(R.id.et_mobile)).getText().toString());
        RecyclerView regions = form.findViewById(R.id.rv_report_subject);
        // The region cells arrive asynchronously; four are expected for community 1.
        waitFor(() -> regions.getChildCount() == 4);

        // the add tile opens the picker (request 5); its answer fills the grid
        RecyclerView grid = form.findViewById(R.id.rv_image);
        // With no pictures yet, the grid holds only the add tile.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture("a.jpg"));
        picked.add(picture("b.jpg"));
        // The two paths come back under select_result. The grid then shows two pictures plus the
        // add tile.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        waitFor(() -> grid.getChildCount() == 3);
        // a tap on a picture opens the viewer, its delete mark removes it
        grid.getChildAt(0).performClick();
        Intent viewer = shadowOf(form).getNextStartedActivity();
        assertEquals(PostDetailsPictureViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the tapped picture's local path under Path.
        assertEquals(picked.get(0), viewer.getStringExtra("Path"));
        // Child 1 is the second picture. Removing it leaves one picture and the add tile.
        grid.getChildAt(1).findViewById(R.id.tv_pick_delete).performClick();
        waitFor(() -> grid.getChildCount() == 2);

        tap(regions, "地下车库");
        type(form, R.id.et_content, "车库入口道闸坏了");
        click(form.findViewById(R.id.btn_submit));
        // Submit opens a confirm dialog; the success toast appears only after it is confirmed.
        assertEquals("报事提交成功", confirmForToast());
        Intent history = shadowOf(form).getNextStartedActivity();
        assertEquals(ReportHistoryActivity.class.getName(), history.getComponent().getClassName());
        // After a successful submit the form starts the history and finishes itself.
        assertTrue(form.isFinishing());

        // The report is looked up by community 1, customer 5001 and the user's mobile, and the
        // newest row is taken.
        JsonObject stored = rows(ServiceApi.getIncidentListRegion("1", "5001", "13800138001", 1, 10)).get(0).getAsJsonObject();
        assertEquals("车库入口道闸坏了", stored.get("IncidentContent").getAsString());
        assertEquals("地下车库", stored.get("RegionalPlace").getAsString());
        assertEquals("公区报事", stored.get("IncidentPlace").getAsString());
        assertEquals("未分派", stored.get("DispTypeState").getAsString());
        String[] pictures = stored.get("IncidentImgs").getAsString().split(",");
        // Only one picture is stored, since the second was deleted before submitting.
        assertEquals(1, pictures.length);
        // Stored pictures are URLs on the local server, not the device paths that were picked.
        assertTrue(pictures[0], pictures[0].startsWith("http://127.0.0.1:18080/web/incident/"));
    }

    /** Submit wants a region; the confirmed form wants a text and an 11-digit mobile. */
    @Test
    public void publicReportChecksTheForm() throws Exception {
        signIn("13800138001", "123456", "1001");
        PublicReportActivity form = Robolectric.buildActivity(PublicReportActivity.class).setup().get();
        RecyclerView regions = form.findViewById(R.id.rv_report_subject);
        waitFor(() -> regions.getChildCount() == 4);
        // With no region chosen, submit refuses at once without opening the confirm dialog.
        assertEquals("请选择报事区域", clickForToast(form.findViewById(R.id.btn_submit)));

        tap(regions, "绿化景观");
        // Once a region is chosen, the content and mobile checks run only after the dialog is
        // confirmed.
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请输入报事内容", confirmForToast());
        type(form, R.id.et_content, "草坪积水");
        // Ten digits fail the 11-digit mobile check.
        type(form, R.id.et_mobile, "1380013800");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请输入正确的手机号码", confirmForToast());
        // A refused form stays open.
        assertFalse(form.isFinishing());
    }

    // ---- indoor report

    /** Subjects come ten a page, 更多类别 adds the rest; a report for the house is stored. */
    @Test
    public void indoorReportIsStored() throws Exception {
        // A second user is signed in on room 1003, customer 5003.
        signIn("13900139002", "lina2024", "1003");
        IndoorReportActivity form = Robolectric.buildActivity(IndoorReportActivity.class).setup().get();
        RecyclerView subjects = form.findViewById(R.id.rv_report_subject);
        // The first page holds ten subjects, and the 更多类别 link is shown while more remain.
        waitFor(() -> subjects.getAdapter().getItemCount() == 10);
        View more = form.findViewById(R.id.tv_more_subject);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        // The two remaining subjects are added, and the link hides once nothing is left.
        waitFor(() -> subjects.getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, more.getVisibility());

        tap(subjects, "水管漏水");
        type(form, R.id.et_content, "卫生间水管渗水");
        // "明天" does not match the required date-time form, so the dialog's confirm is refused with
        // the format hint.
        type(form, R.id.et_open_time, "明天");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("上门时间格式有误(如 2024-06-01 09:00)", confirmForToast());
        // A date-time in the required form is accepted.
        type(form, R.id.et_open_time, "2030-06-01 09:00");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("报事提交成功", confirmForToast());
        assertTrue(form.isFinishing());

        JsonObject stored = rows(ServiceApi.getIncidentList("1", "5003", 1, 10)).get(0).getAsJsonObject();
        assertEquals("卫生间水管渗水", stored.get("IncidentContent").getAsString());
        assertEquals("水管漏水", stored.get("SubjectName").getAsString());
        assertEquals("2030-06-01 09:00", stored.get("OpenTime").getAsString());
        // The stored report carries the current house's RoomSign.
        assertEquals("1-1-201", stored.get("RoomSign").getAsString());
    }

    // ---- history

    /** Ten rows a page, a pull up adds the rest and stops; the house picker and the tabs change the list. */
    @Test
    public void historyPagesAndSwitchesHouseAndKind() throws Exception {
        signIn("13900139002", "lina2024", "1003");
        // Eleven reports for customer 5003 are submitted directly. Only success matters, so rows()
        // returns nothing for them.
        for (int i = 1; i <= 11; i++) {
            rows(ServiceApi.submitIncident("1", "1003", "5003", "13900139002", "8", "客厅灯不亮 " + i, "2030-06-01 09:00", ""));
        }
        // The total includes any reports for 5003 already on the server. It is read so the paging
        // checks do not depend on that number.
        int total = rows(ServiceApi.getIncidentList("1", "5003", 1, 100)).size();
        // Between 11 and 20 reports means exactly two pages of ten: one full first page, then a
        // pull-up that loads the rest.
        assertTrue(total >= 11 && total <= 20);

        // the history starts on the first house bound in the community: room 1001's indoor reports, newest first
        ReportHistoryActivity screen = Robolectric.buildActivity(ReportHistoryActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_list);
        // Room 1001 has two indoor reports, which fit in one page.
        waitFor(() -> list.getCount() == 2);
        assertEquals("阳光花园1-1-101", text(screen, R.id.tv_city));
        assertEquals("防盗门锁芯卡住。", report(list, 0).getIncidentContent());

        click(screen.findViewById(R.id.tv_public));
        // Switching tabs reloads the list. The wait ends once the first row is a public report.
        waitFor(() -> list.getCount() > 0 && "公区报事".equals(report(list, 0).getIncidentPlace()));
        // The last public row is clicked. Its bean is passed to the detail screen under
        // ReportHistoryBean.
        shadowOf(list).performItemClick(list.getCount() - 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("车库B区照明灯不亮。", ((ReportHistoryBean) detail.getSerializableExtra("ReportHistoryBean")).getIncidentContent());

        // the house picker: room 1003, whose indoor reports fill more than a page
        click(screen.findViewById(R.id.tv_indoor));
        click(screen.findViewById(R.id.rl_city));
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Items are matched by text because their order in the dialog is not fixed.
        for (int i = 0; i < picker.getItems().length; i++) {
            if ("1-1-201".equals(picker.getItems()[i].toString())) picker.clickOnItem(i);
        }
        // Room 1003's list first shows one page of ten.
        waitFor(() -> list.getCount() == 10);
        assertEquals("阳光花园1-1-201", text(screen, R.id.tv_city));
        pullUp(screen.findViewById(R.id.refresh), list);
        waitFor(() -> list.getCount() == total);
        int before = ShadowToast.shownToastCount();
        // A second pull-up finds nothing more. It raises the toast checked below and leaves the
        // count unchanged.
        pullUp(screen.findViewById(R.id.refresh), list);
        waitFor(() -> ShadowToast.shownToastCount() > before);
        assertEquals("没有更多数据了!", ShadowToast.getTextOfLatestToast());
        assertEquals(total, list.getCount());
    }

    // ---- rating

    /** A finished report is rated once; the rating then shows locked. */
    @Test
    public void finishedReportIsRatedOnce() throws Exception {
        signIn("13800138001", "123456", "1001");
        // Both screens are built from the same unrated bean. The second one still offers the
        // rating form after the first has rated.
        Activity detail = detail("1");
        Activity stale = detail("1");
        List<String> shown = texts(detail.getWindow().getDecorView());
        // texts() gathers only visible labels, so these must actually be shown and not just set.
        for (String t : new String[]{"户内报事", "厨房水管接口漏水。", "阳光花园-1栋-1-1-101", "已受理 -> 已派单 -> 已处理"}) {
            assertTrue(t + " not in " + shown, shown.contains(t));
        }
        // A finished report shows the rating form and hides the urge button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_submit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_toast).getVisibility());
        // Without a comment, the rating is refused before anything is sent.
        assertEquals("评价内容不能为空!", clickForToast(detail.findViewById(R.id.btn_submit)));
        ((RadioButton) detail.findViewById(R.id.rb_good)).setChecked(true);
        type(detail, R.id.et_report_comments, "师傅很专业");
        // A successful rating closes the detail screen.
        assertEquals("评价成功", clickForToast(detail.findViewById(R.id.btn_submit)));
        assertTrue(detail.isFinishing());
        // a screen opened before the rating is refused: it says why and stays open
        ((RadioButton) stale.findViewById(R.id.rb_good)).setChecked(true);
        type(stale, R.id.et_report_comments, "再评一次");
        // The stale screen shows the rating form, but the server refuses a second rating; the
        // message comes back as a toast.
        assertEquals("该报事已评价", clickForToast(stale.findViewById(R.id.btn_submit)));
        assertFalse(stale.isFinishing());

        // Reopened from a fresh list, the report shows the stored rating locked: the choice is
        // checked, the comment field is disabled and the submit row is hidden.
        Activity again = detail("1");
        assertTrue(((RadioButton) again.findViewById(R.id.rb_good)).isChecked());
        assertFalse(again.findViewById(R.id.et_report_comments).isEnabled());
        assertEquals("师傅很专业", ((EditText) again.findViewById(R.id.et_report_comments)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.ll_submit).getVisibility());
    }

    // ---- urging

    /** An open report shows 催单; the urge is recorded and its text shown. */
    @Test
    public void openReportIsUrged() throws Exception {
        signIn("13800138001", "123456", "1001");
        // Report 3 is still open, so the screen shows 催单 in place of the rating form.
        Activity detail = detail("3");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_toast).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_submit).getVisibility());
        // The toast includes the urge count, which is 1 on the first urge.
        assertEquals("催单成功，物业将尽快为您处理（第1次催单）", clickForToast(detail.findViewById(R.id.btn_report_toast)));
    }

    // ---- helpers

    /** Logs in, picks community 1 and keeps the user's bound houses, roomId current (the home tab's work). */
    private static void signIn(String mobile, String pwd, String roomId) {
        // The login response's data is the user JSON, stored as the local user. setLogin marks the
        // app as signed in.
        UserBean user = new Gson().fromJson(data(ServiceApi.login(mobile, pwd)), UserBean.class);
        new UserModelImpl().saveOrUpdate(user);
        App2.getInstance().setLogin(true);
        new CommunityModelImpl().saveOrUpdate(new Gson().fromJson(data(ServiceApi.getHouseCommunity("1")), CommunityBean.class));
        user = new UserModelImpl().getUser();
        // Bound houses are fetched by user id and mobile. The first argument is left empty here.
        List<HousesBean> houses = new Gson().fromJson(data(ServiceApi.getBindingRoomList("", user.getId(), user.getMobile())),
                new TypeToken<List<HousesBean>>() {}.getType());
        user.setBindCommunitys(houses);
        for (HousesBean house : houses) {
            // The house whose RoomID equals roomId becomes current. If none matches, no current
            // house is set here.
            if (house.getRoomID().equals(roomId)) user.setCurrBindCommunityBean(house);
        }
    }

    /** The detail screen as the history opens it: the report's bean under "ReportHistoryBean". */
    private static Activity detail(String incidentId) {
        // Only community 1 and customer 5001 are searched, so only room 1001's reports can be
        // opened this way, up to 100 of them.
        for (com.google.gson.JsonElement row : rows(ServiceApi.getIncidentList("1", "5001", 1, 100))) {
            if (incidentId.equals(row.getAsJsonObject().get("IncidentID").getAsString())) {
                ReportHistoryBean bean = new Gson().fromJson(row, ReportHistoryBean.class);
                return Robolectric.buildActivity(ReportHistoryDetailActivity.class,
                        new Intent().putExtra("ReportHistoryBean", bean)).setup().get();
            }
        }
        // An unknown id fails the test instead of returning null.
        throw new AssertionError("no report " + incidentId);
    }

    private static String data(Observable<String> request) {
        // The call is subscribed on the io scheduler, and the test thread blocks until the first
        // response string arrives.
        BaseResponse response = new Gson().fromJson(request.subscribeOn(Schedulers.io()).blockingFirst(), BaseResponse.class);
        // A refused request fails here, and the message shows the server's data.
        assertTrue("server refused: " + response.getData(), response.isResult());
        return response.getData().toString();
    }

    private static JsonArray rows(Observable<String> request) {
        String data = data(request);
        // Only data that starts with "[" is parsed as an array. Any other reply, such as the one
        // from submitIncident, gives an empty array, so callers can ignore it.
        return data.startsWith("[") ? JsonParser.parseString(data).getAsJsonArray() : new JsonArray();
    }

    private static String picture(String name) throws Exception {
        // A small fixed byte array is written into the app's cache directory, and its absolute
        // path is returned as a picker would return it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return file.getAbsolutePath();
    }

    private static Intent opened(Activity activity, int id) throws Exception {
        click(activity.findViewById(id));
        // The result is null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ReportHistoryBean report(ListView list, int position) {
        return (ReportHistoryBean) list.getAdapter().getItem(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the grid cell that shows text. */
    private static void tap(RecyclerView grid, String text) throws Exception {
        // Cells load asynchronously, so the wait runs until the text is present. The click then
        // goes to the matched tv_subject view itself.
        waitFor(() -> cell(grid, text) != null);
        cell(grid, text).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View cell(RecyclerView grid, String text) {
        // Only laid-out children are searched, not the adapter's items, so cells not on screen are
        // not found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_subject);
            if (name != null && text.equals(name.getText().toString())) return name;
        }
        return null;
    }

    /** Confirms the open 确认提交 dialog and returns the next toast. */
    private static String confirmForToast() throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog must be showing, or its confirm button would act on a closed dialog.
        assertTrue(dialog.isShowing());
        int before = ShadowToast.shownToastCount();
        // The positive button is the confirm action. The toast it leads to is the one returned.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Scrolls the list to its end and drags the refresh layout up, as a finger does. */
    private static void pullUp(View refresh, ListView list) {
        // Moving to the last row means the list cannot scroll further, so the upward drag reaches
        // the refresh layout. The idle lets the layout settle first.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // All four events share the same down time and run 10 ms apart, forming one gesture.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // The drag starts 10 px above the bottom edge, moves up 100 px and then 400 px, and is
        // released there.
        float y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 400, 0));
        ShadowLooper.idleMainLooper();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // EditText contents are skipped so only labels are collected. isShown also requires every
        // ancestor to be visible.
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
