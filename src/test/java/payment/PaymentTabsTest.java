/*
 * Drives the online payment screen under Robolectric, tab by tab, and checks what the user would
 * see and what each tab hands on. The tabs are the arrears list, month bills, payment history,
 * prepayment, and the points exchange it opens. Each test first signs a seeded user in with
 * signIn, where the first house given is the current one. It then opens PayMentActivity through
 * open(), taps views by id, and asserts on view text, toasts and the extras of the intents the
 * screen starts. Tests that read the fee list wait for two month groups and then call settle(),
 * because the arrears are loaded twice at start. The points test carries ScoreExchangeActivity's
 * result intent back into the payment screen by hand, as the system would on return.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static touch.Finger.tap;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.PayFeesAdapter;
import tw.solvetro.android.bean.myScore.CanUseScoreFeesSum;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.PayMent.PayMentActivity;
import tw.solvetro.android.ui.myScore.ScoreExchangeActivity;
import zdyl.cust.android.R;

/** The four tabs of online payment, as the home tile opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PaymentTabsTest extends PaymentTestBase {

    private PayMentActivity open() throws Exception {
        // setup() takes the activity through create, start and resume. Without the idle that
        // follows, the delayed house display and the tab reloads it triggers would still be
        // queued, and the assertions would race them.
        PayMentActivity activity = Robolectric.buildActivity(PayMentActivity.class).setup().get();
        // the current house is shown 500 ms after start, then every tab reloads
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** The start and the house broadcast each load the arrears; lets the later load land too. */
    private static void settle() throws InterruptedException {
        // The second arrears load runs off the main thread, so it needs real time to finish rather
        // than looper time. The idle then runs its posted result. Without this step, the first
        // load's list could still be replaced after the assertions.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fragments are looked up by a tag equal to the class name passed in. The tab must already
     * have been opened, as the callers do by clicking its selector first, or there is no fragment
     * to read.
     */
    private static View page(PayMentActivity activity, String fragmentClass) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(fragmentClass);
        return f.getView();
    }

    private static PayFeesAdapter fees(PayMentActivity activity) {
        // The fee list is an ExpandableListView whose adapter is the PayFeesAdapter holding the
        // month groups and the selection that drives tv_cost.
        return (PayFeesAdapter) ((ExpandableListView) activity.findViewById(R.id.eplv_fees)).getExpandableListAdapter();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Ticks or unticks a month group by its own check box. */
    private static void clickGroup(PayMentActivity activity, int group) throws InterruptedException {
        ExpandableListView list = activity.findViewById(R.id.eplv_fees);
        // A fresh group row is built from the adapter (convertView null) rather than taken from
        // the list on screen. Its check box therefore acts through whatever listener the adapter
        // binds to it.
        View row = fees(activity).getGroupView(group, true, null, list);
        click(row.findViewById(R.id.cb_group_all_select));
    }

    @Test
    public void pickHouseStoresItAndReloads() throws Exception {
        // ROOM_1003 is listed first, so the screen starts on 1-1-201. ROOM_1001 sits at index 1 of
        // the bound houses.
        signIn("1", "1", 1495, ROOM_1003, ROOM_1001);
        PayMentActivity activity = open();
        assertEquals("阳光花园1-1-201( 李娜 )", text(activity.getWindow().getDecorView(), R.id.tv_city));

        click(activity.findViewById(R.id.rl_city));
        // Item 1 of the house dialog is the second bound house, ROOM_1001. Picking it should
        // reload the arrears for that room.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        // ROOM_1001's arrears span two months. The wait ends once both groups are loaded.
        waitFor(() -> fees(activity).getGroupCount() == 2);
        settle();

        assertEquals("阳光花园1-1-101( 张伟 )", text(activity.getWindow().getDecorView(), R.id.tv_city));
        // The pick must be persisted as the stored user's current house, not just shown.
        assertEquals("1001", new UserModelImpl().getUser().getCurrBindCommunityBean().getRoomID());
        // The customer id follows the new house: ROOM_1001 was built with CustID 5001.
        assertEquals("5001", activity.getCustid());
        // Group 0 is the latest month, so the list runs newest first and April is group 1.
        assertEquals("2024-05", fees(activity).getGroupItem(0).getTitle());
    }

    @Test
    public void selectionTotalsAndEarliestMonthFirst() throws Exception {
        signIn("1", "1", 1495, ROOM_1001);
        PayMentActivity activity = open();
        waitFor(() -> fees(activity).getGroupCount() == 2);
        settle();
        assertEquals("836.80元", text(activity.getWindow().getDecorView(), R.id.tv_cost)); // all arrears ticked

        clickGroup(activity, 0); // drop May, keep the earliest month (April)
        assertEquals("470.00元", text(activity.getWindow().getDecorView(), R.id.tv_cost));
        click(activity.findViewById(R.id.btn_pay));
        Intent pay = nextStarted(activity);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // With only April ticked, FeesID carries April's fee ids joined by commas.
        assertEquals("1,2", pay.getStringExtra("FeesID"));
        // 836.80 − 366.80 (May) = 470.00. This equals the April total shown on screen.
        assertEquals(470.0, pay.getDoubleExtra("Amount", 0), 0.001);

        // Re-ticking May and then unticking April leaves only May's 366.80, which skips the
        // earliest unpaid month.
        clickGroup(activity, 0);
        clickGroup(activity, 1); // May only: the earliest arrears are left out
        // The count is taken before the tap, so nextToast waits for a toast raised by this tap and
        // not an older one.
        int toasts = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.btn_pay));
        assertEquals("必须从最早一笔欠费开始缴费", nextToast(toasts));
    }

    @Test
    public void monthBills() throws Exception {
        signIn("1", "1", 1495, ROOM_1001);
        PayMentActivity activity = open();
        click(activity.findViewById(R.id.tv_select_month_bill));
        View page = page(activity, "MonthBillFragment");
        // The month is typed in the year-month form the search expects.
        type(activity, R.id.et_date, "2024年5月");
        click(page.findViewById(R.id.btn_search));
        waitFor(() -> text(page, R.id.tv_bill_title).length() > 0);
        // 366.8 matches May's share of the arrears: 836.80 − 470.00.
        assertEquals("2024年5月（366.8元）", text(page, R.id.tv_bill_title));
        assertEquals(3, ((ListView) page.findViewById(R.id.listview)).getAdapter().getCount()); // header + 2 bills
    }

    @Test
    public void paymentHistoryForRange() throws Exception {
        signIn("1", "1", 1495, ROOM_1001);
        PayMentActivity activity = open();
        click(activity.findViewById(R.id.tv_select_payment_history));
        View page = page(activity, "PaymentHistoryFragment");
        // The range covers March, in which ROOM_1001 has exactly one payment.
        type(activity, R.id.et_begindate, "2024年3月01日");
        type(activity, R.id.et_enddate, "2024年3月31日");
        click(page.findViewById(R.id.btn_search));
        ListView list = page.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Building the row with a null convertView binds position 0 to a fresh view, so its texts
        // can be read without a layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("缴费金额：320.00元", text(row, R.id.tv_all_amount));
        assertEquals("2024-03-10 09:21:05", text(row, R.id.tv_date));
    }

    @Test
    public void prepayMonthsGivePeriodAndPrice() throws Exception {
        // ROOM_2001 is in community 2. Its subject list is loaded for that community.
        signIn("1", "2", 1495, ROOM_2001);
        PayMentActivity activity = open();
        click(activity.findViewById(R.id.tv_select_current_advance));
        Spinner subjects = activity.findViewById(R.id.spinner_prec_subject);
        waitFor(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() == 3);
        // Index 1 picks the first subject entry; index 2 is picked later for the second one.
        subjects.setSelection(1);

        type(activity, R.id.et_month_count, "3");
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_sum).length() > 0);
        // Three months from 2024-07-01 end on 2024-09-30: the period covers whole calendar months.
        assertEquals("2024-07-01", text(page(activity, "AdvancePaymentFragment"), R.id.et_begindate));
        assertEquals("2024-09-30", text(page(activity, "AdvancePaymentFragment"), R.id.et_enddate));
        // 780.00 for 3 months is 260.00 a month for this subject.
        assertEquals("780.00元", text(activity.getWindow().getDecorView(), R.id.tv_sum));

        tap(activity.findViewById(R.id.tv_prepay));
        Intent pay = nextStarted(activity);
        assertEquals(780.0, pay.getDoubleExtra("Amount", 0), 0.001);
        // CostID, HandID and StanID come from the chosen subject. The next block shows the other
        // subject sends different ones.
        assertEquals("21", pay.getStringExtra("CostID"));
        assertEquals(3, pay.getIntExtra("Months", 0));
        assertEquals(9201L, pay.getLongExtra("HandID", 0));
        assertEquals(8201L, pay.getLongExtra("StanID", 0));
        // The prepayment goes to ROOM_2001's customer, 6001.
        assertEquals("6001", pay.getStringExtra("CustID"));

        // the other subject is paid with its own hand and standard ids
        subjects.setSelection(2);
        type(activity, R.id.et_month_count, "1");
        // tv_sum still shows 780.00元 from before. Waiting for a non-empty text would pass at once,
        // so the wait is on the exact new price: 150.00 for one month.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_sum).equals("150.00元"));
        tap(activity.findViewById(R.id.tv_prepay));
        pay = nextStarted(activity);
        // The second subject sends CostID 22, one more than the first, and its own ids below.
        assertEquals("22", pay.getStringExtra("CostID"));
        assertEquals(9202L, pay.getLongExtra("HandID", 0));
        assertEquals(8202L, pay.getLongExtra("StanID", 0));
    }

    @Test
    public void prepayRangeLimitAndArrearsBlock() throws Exception {
        signIn("1", "1", 1495, ROOM_1001);
        PayMentActivity activity = open();
        click(activity.findViewById(R.id.tv_select_current_advance));
        Spinner subjects = activity.findViewById(R.id.spinner_prec_subject);
        waitFor(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() == 2);
        subjects.setSelection(1);

        type(activity, R.id.et_month_count, "37"); // over the 36-month limit: no price
        // No text change is expected here, so there is nothing to wait for. A fixed sleep and an
        // idle give any price load time to land before checking that the sum stays empty.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // The begin date is still filled in even though no price is shown.
        assertEquals("2024-06-01", text(page(activity, "AdvancePaymentFragment"), R.id.et_begindate));
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.tv_sum));

        type(activity, R.id.et_month_count, "2");
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_sum).length() > 0);
        // 640.00 for 2 months is 320.00 a month for this subject.
        assertEquals("640.00元", text(activity.getWindow().getDecorView(), R.id.tv_sum));
        int toasts = ShadowToast.shownToastCount();
        tap(activity.findViewById(R.id.tv_prepay));
        // ROOM_1001 still has the 836.80 arrears, so the prepay tap is refused with a toast.
        assertEquals("缴清欠费后才能进行预缴", nextToast(toasts));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pointsAgainstSelectedFees() throws Exception {
        signIn("1", "1", 1495, ROOM_1001);
        PayMentActivity activity = open();
        waitFor(() -> fees(activity).getGroupCount() == 2);
        settle();

        click(activity.findViewById(R.id.tv_right)); // 积分
        Intent exchange = nextStarted(activity);
        assertEquals(ScoreExchangeActivity.class.getName(), exchange.getComponent().getClassName());
        // The extra is a serialized list, which is why the method suppresses the unchecked cast.
        List<CanUseScoreFeesSum> sums = (List<CanUseScoreFeesSum>) exchange.getSerializableExtra("canUserScoreFees");
        assertEquals(2, sums.size()); // the signs the community allows: B0001 640, B0002 150

        ScoreExchangeActivity score = Robolectric.buildActivity(ScoreExchangeActivity.class, exchange).setup().get();
        // The score line fills in only after the balance is loaded.
        waitFor(() -> text(score.getWindow().getDecorView(), R.id.tv_score).length() > 0);
        // cap: 640 of management fees reach the 600 tier (30.00), 150 of parking the 100 tier (3.00)
        int points = balance("1");
        // The deduction is points / 100 yuan, capped at 33.00 (30.00 + 3.00). For example, 2500
        // points show 25.00 and 5000 points show 33.00.
        assertEquals("您的当前积分：" + points + "，可抵扣￥" + String.format("%.2f", Math.min(points / 100.0, 33.0)) + "元",
                text(score.getWindow().getDecorView(), R.id.tv_score));
        // 300 points is 3.00 yuan, within both the balance and the cap.
        type(score, R.id.et_score, "300");
        click(score.findViewById(R.id.btn_confirm));
        Intent result = Shadows.shadowOf(score).getResultIntent();
        assertEquals(300, result.getIntExtra("inputScore", 0));

        // The exchange intent is reused as the request, and RESULT_OK with the result intent is
        // delivered as if returning from the points screen.
        Shadows.shadowOf(activity).receiveResult(exchange, android.app.Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        assertEquals("(积分抵扣：3.00元)", text(activity.getWindow().getDecorView(), R.id.tv_score_money));
        // 836.80 − 3.00 = 833.80. The deduction comes off the ticked total.
        assertEquals("833.80元", text(activity.getWindow().getDecorView(), R.id.tv_cost));
        click(activity.findViewById(R.id.btn_pay));
        Intent pay = nextStarted(activity);
        // The points used travel to the pay screen along with the reduced amount.
        assertEquals(300, pay.getIntExtra("Score", 0));
        assertEquals(833.8, pay.getDoubleExtra("Amount", 0), 0.001);
    }

    @Test
    public void deductionLimits() throws Exception {
        signIn("1", "1", 1495, ROOM_1001);
        // parking fees of 150 reach the 100 tier only: at most 3.00 yuan, i.e. 300 points
        CanUseScoreFeesSum parking = new CanUseScoreFeesSum();
        // A single parking entry of 150 is built by hand, so the cap is just the 3.00 parking
        // tier.
        parking.setSysCostSign("B0002");
        parking.setMoney(150);
        // Collections.singletonList is Serializable, which putExtra needs. The key matches the one
        // PayMentActivity sends.
        Intent intent = new Intent().putExtra("canUserScoreFees", (Serializable) java.util.Collections.singletonList(parking));
        ScoreExchangeActivity score = Robolectric.buildActivity(ScoreExchangeActivity.class, intent).setup().get();
        waitFor(() -> text(score.getWindow().getDecorView(), R.id.tv_score).length() > 0);
        // The rate line states 100 points per yuan, the ratio used for all the numbers here.
        assertEquals("100积分 = ￥1.00元", text(score.getWindow().getDecorView(), R.id.tv_score_rate));

        int toasts = ShadowToast.shownToastCount();
        // 301 is one point over the 300-point cap.
        type(score, R.id.et_score, "301");
        assertEquals("积分超过兑换额度，请重新输入", nextToast(toasts));
        toasts = ShadowToast.shownToastCount();
        type(score, R.id.et_score, "9999999");
        // 9999999 is also over the cap, yet the expected message is the balance one.
        assertEquals("您的积分不足，请重新输入", nextToast(toasts));
        toasts = ShadowToast.shownToastCount();
        type(score, R.id.et_score, "99999999999"); // beyond an int
        assertEquals("您的积分不足，请重新输入", nextToast(toasts));
        // 300 points divide to 3.00 yuan, shown with two decimals.
        type(score, R.id.et_score, "300");
        assertEquals("您将抵扣 3.00 元", text(score.getWindow().getDecorView(), R.id.tv_query_money));
    }

    /**
     * The response's data field is itself a JSON string, so it is parsed twice: once for the
     * envelope and once for the PointBalance inside.
     */
    static int balance(String userId) throws Exception {
        String body = api("getCurrScore?userId=" + userId);
        String data = GSON.fromJson(body, com.google.gson.JsonObject.class).get("data").getAsString();
        return GSON.fromJson(data, com.google.gson.JsonObject.class).get("PointBalance").getAsInt();
    }
}
