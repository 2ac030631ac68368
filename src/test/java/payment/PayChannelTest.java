/*
 * Runs PayActivity for property fees and shop orders against the local test server and follows
 * each channel to PayResultActivity. The Alipay answer is a static field set by reflection; it
 * answers cancelled by default and is reset after every test, so a paid run must set it first. A
 * paid fee credits points equal to the amount and locks the bill against a second order.
 * UnionPay's result screen is run and its result fed back by hand, WeChat only shows a toast on
 * this host, points can pay a shop order in full, and a failed payment returns the points booked
 * with the order.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPPayResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.PayMent.PayResultActivity;
import tw.solvetro.android.ui.myScore.ScoreExchangeActivity;
import zdyl.cust.android.R;

/** Paying through a channel, as the fee tabs and the shop open PayActivity, and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class PayChannelTest extends PaymentTestBase {

    @After
    public void channelsAnswerUnpaidAgain() throws Exception {
        // Restoring 6001 after every test keeps a paid answer set by one test from reaching the
        // next.
        alipayAnswers("6001");
    }

    /** The Alipay stand-in answers cancelled and has no setter; only test code makes it answer otherwise. */
    private static void alipayAnswers(String status) throws Exception {
        // The field is static, so it is looked up on the class and set with a null target.
        Field resultStatus = PayTask.class.getDeclaredField("resultStatus");
        resultStatus.setAccessible(true);
        resultStatus.set(null, status);
    }

    /** The extras CurrentFeesFragment.goToPay sends. */
    private static Intent feesIntent(String feesIds, double amount, String custId, String roomId) {
        // FeesID may list several fees separated by commas, as "1,2" below.
        return new Intent().putExtra("Amount", amount).putExtra("CustID", custId).putExtra("RoomID", roomId)
                .putExtra("FeesID", feesIds).putExtra("BreakContract", 0.0).putExtra("Subject", "物业管理综合费用缴纳").putExtra("Score", 0);
    }

    /** Picks a channel row, presses pay and gives the result screen's intent. */
    private static Intent pay(Intent extras, int channelRow) throws Exception {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, extras).setup().get();
        click(activity.findViewById(channelRow));
        click(activity.findViewById(R.id.btn_pay));
        // Returns the first intent that PayActivity starts, which these tests expect to be the
        // result screen.
        return nextStarted(activity);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void alipayCancelledThenPaidThenLocked() throws Exception {
        signIn("1", "1", 1495, ROOM_1003);
        Intent result = pay(feesIntent("6", 280, "5003", "1003"), R.id.rl_alipay);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // With the default cancelled answer the result is type 6, the unpaid case.
        assertEquals(6, result.getIntExtra("type", 0));
        assertEquals("alipay", result.getStringExtra("payWay"));

        int before = PaymentTabsTest.balance("1");
        alipayAnswers("9000");
        result = pay(feesIntent("6", 280, "5003", "1003"), R.id.rl_alipay);
        assertEquals(1, result.getIntExtra("type", 0));
        // A paid fee of 280 presents 280 points, and the balance grows by the same 280.
        assertEquals(280, result.getIntExtra("presented_points", 0));
        // The arrears reply wraps its list as a string, so an empty list appears as "[]" in
        // quotes.
        assertTrue(api("getArrearsList?commId=1&custId=5003&roomId=1003").contains("\"data\":\"[]\""));
        assertEquals(before + 280, PaymentTabsTest.balance("1"));

        PayResultActivity shown = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("支付成功", text(shown, R.id.tv_result));
        // The points dialog shows after a delay, and 2100 ms of main-looper time lets it appear.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Dialog points = ShadowDialog.getLatestDialog();
        assertEquals("280", ((TextView) points.findViewById(R.id.tv_score_checkin)).getText().toString());

        // the fee is settled now, so the server refuses a new order for it as a locked bill
        PayActivity again = Robolectric.buildActivity(PayActivity.class, feesIntent("6", 280, "5003", "1003")).setup().get();
        click(again.findViewById(R.id.rl_alipay));
        int toasts = ShadowToast.shownToastCount();
        click(again.findViewById(R.id.btn_pay));
        // The refusal comes back as a toast that mentions the bill being locked.
        assertTrue(nextToast(toasts).contains("锁定"));
    }

    @Test
    public void unionPayAndWeChatOnThisHost() throws Exception {
        signIn("1", "1", 1495, ROOM_1001);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, feesIntent("1,2", 470, "5001", "1001")).setup().get();
        click(activity.findViewById(R.id.rl_unionpay));
        click(activity.findViewById(R.id.btn_pay));
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // The UnionPay plugin is started for a result only after the order comes back from the
        // server, hence the wait.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult plugin = shadow.getNextStartedActivityForResult();
        assertEquals(UPPayAssistEx.REQUEST_CODE, plugin.requestCode);
        UPPayResultActivity up = Robolectric.buildActivity(UPPayResultActivity.class, plugin.intent).setup().get();
        // The plugin screen's own result code and intent are handed back to PayActivity. With this
        // host's plugin, the payment ends unpaid as type 6.
        shadow.receiveResult(plugin.intent, Shadows.shadowOf(up).getResultCode(), Shadows.shadowOf(up).getResultIntent());
        assertEquals(6, nextStarted(activity, PayResultActivity.class).getIntExtra("type", 0));

        activity = Robolectric.buildActivity(PayActivity.class, feesIntent("1,2", 470, "5001", "1001")).setup().get();
        click(activity.findViewById(R.id.rl_wchatpay));
        int toasts = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.btn_pay));
        // WeChat is not installed on the test host, so choosing it ends in this toast.
        assertEquals("当前设备未安装微信,请更换支付方式!", nextToast(toasts));
    }

    @Test
    public void shopOrderPaidInFullByPoints() throws Exception {
        // The corp 1502 passed here matches the CorpId extra below.
        signIn("1", "3", 1502, ROOM_1001);
        Intent order = new Intent().putExtra("IsShop", true)
                .putExtra("Goods", "<Product><Id>4</Id><Quantity>1</Quantity><ShoppingId>1</ShoppingId><RpdMemo></RpdMemo></Product>")
                .putExtra("Amount", 28.8).putExtra("BussId", "1").putExtra("Subject", "新鲜鸡蛋 30枚").putExtra("Remark", "")
                .putExtra("UserName", "张伟").putExtra("Address", "阳光花园1-1-101").putExtra("Mobile", "13800138001")
                .putExtra("Balance", "0.0").putExtra("IsVisible", false).putExtra("CorpId", 1502).putExtra("IsBussNature", false);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, order).setup().get();
        // the merchant's channels come from the server: BussId 1 takes Alipay
        waitFor(() -> activity.findViewById(R.id.rl_alipay).getVisibility() == View.VISIBLE);
        // The points row is shown as well, offering points as a way to pay the shop order.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_score_pay).getVisibility());

        click(activity.findViewById(R.id.rl_score_pay));
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Choosing points opens ScoreExchangeActivity for a result rather than paying at once.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult exchange = shadow.getNextStartedActivityForResult();
        assertEquals(ScoreExchangeActivity.class.getName(), exchange.intent.getComponent().getClassName());
        ScoreExchangeActivity score = Robolectric.buildActivity(ScoreExchangeActivity.class, exchange.intent).setup().get();
        waitFor(() -> text(score, R.id.tv_score).length() > 0);
        // 288 points, ten times the 28.8 amount, cover the order in full.
        type(score, R.id.et_score, "288");
        click(score.findViewById(R.id.btn_confirm));
        // The exchange screen's result is fed back by hand, and the main looper is idled so
        // PayActivity handles it before the check.
        shadow.receiveResult(exchange.intent, Activity.RESULT_OK, Shadows.shadowOf(score).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_score_select).getVisibility());

        int before = PaymentTabsTest.balance("1");
        click(activity.findViewById(R.id.btn_pay));
        // With points covering everything, pay succeeds as type 1 without tapping a channel, and
        // exactly 288 points leave the balance.
        assertEquals(1, nextStarted(activity, PayResultActivity.class).getIntExtra("type", 0));
        assertEquals(before - 288, PaymentTabsTest.balance("1"));
    }

    @Test
    public void unpaidOrderGivesBackItsPoints() throws Exception {
        signIn("1", "1", 1495, ROOM_1001);
        int before = PaymentTabsTest.balance("1");
        // Booking an order with score=100 takes the points at once, before any payment.
        JsonObject reply = GSON.fromJson(api("createAlipayOrder?commId=1&feesIds=1,2&custId=5001&userId=1&score=100"), JsonObject.class);
        JsonObject info = GSON.fromJson(reply.get("data").getAsString(), JsonArray.class).get(0).getAsJsonObject();
        assertEquals(before - 100, PaymentTabsTest.balance("1"));

        // The result screen is opened as type 5 with the booked order's number and its points-use
        // record id.
        Intent intent = new Intent().putExtra("type", 5).putExtra("payWay", "alipay")
                .putExtra("payOrderNum", info.get("out_trade_no").getAsString())
                .putExtra("scoreId", info.get("point_use_history_id").getAsString());
        int toasts = ShadowToast.shownToastCount();
        PayResultActivity shown = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        assertEquals("支付错误", text(shown, R.id.tv_result));
        assertEquals("积分已退还", nextToast(toasts));
        // The failed payment returns the 100 points, bringing the balance back to where it
        // started.
        assertEquals(before, PaymentTabsTest.balance("1"));
    }
}
