/*
 * Exercises My orders tab by tab for user 1, where each row's right-hand button does what the
 * order's state allows. An unpaid order booked through the api is paid from its row, which opens
 * PayActivity with the server's order id and corp. A shipped order is confirmed and moves to the
 * flag-4 list. An order on tab 1 is deleted after a confirm dialog, both on screen and on the
 * server.
 */
package orders;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.Shop.MyOrderActivity;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My orders as My page's order rows open it: pay on, confirm receipt, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends OrdersTestBase {

    /**
     * The MyOrderType extra picks the tab the activity opens on; tabs 1, 2 and 4 are used here.
     */
    private static MyOrderActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("MyOrderType", type);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    /**
     * ReceiptSign is the order number that rows show in tv_order, so rows are found by it.
     */
    private static String sign(String reply) {
        return list(reply).get(0).getAsJsonObject().get("ReceiptSign").getAsString();
    }

    @Test
    public void unpaidOrderPaysOnWithItsCorpIdAndReceivedOrderMovesOn() throws Exception {
        signIn("1");
        // an order as PayActivity books it before the channel answers (unpaid)
        api("createAlipayBusinessOrderLf", "userId", "1", "goods", "<Product><Id>10</Id><Quantity>1</Quantity><ShoppingId></ShoppingId><RpdMemo></RpdMemo></Product>",
                "bussId", "4", "remark", "", "userName", "张伟", "address", "阳光花园1栋1单元101", "mobile", "13800138001",
                "corpId", "1495", "isVisible", "0", "score", "0");
        // The first unpaid order is taken as the one just booked.
        String unpaid = sign(api("getAllOrders", "userId", "1", "flag", "2", "pageIndex", "1"));

        MyOrderActivity activity = open(2);
        ListView list = activity.findViewById(R.id.lv_order);
        waitFor(() -> row(list, R.id.tv_order, unpaid) != null);
        View row = row(list, R.id.tv_order, unpaid);
        assertEquals("待付款", text(row, R.id.tv_order_state));
        assertEquals("合计：￥15.00", text(row, R.id.tv_statis));
        click(row.findViewById(R.id.btn_mix_r));
        Intent pay = nextStarted(activity);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // OrderId is checked against the server's OrderId field of the same order, not against its
        // ReceiptSign.
        assertTrue(pay.getBooleanExtra("IsMyOrder", false));
        assertEquals(1495, pay.getIntExtra("CorpId", 0));
        assertEquals(15.0, pay.getDoubleExtra("Amount", 0), 0.001);
        assertEquals(list(api("getAllOrders", "userId", "1", "flag", "2", "pageIndex", "1")).get(0).getAsJsonObject().get("OrderId").getAsString(),
                pay.getStringExtra("OrderId"));

        // a paid, shipped order's receipt is confirmed
        click(activity.findViewById(R.id.rl_wait_goods));
        waitFor(() -> row(list, R.id.tv_order, "20240601090000") != null);
        row = row(list, R.id.tv_order, "20240601090000");
        assertEquals("待收货", text(row, R.id.tv_order_state));
        // On an awaiting-receipt row, the same button confirms receipt.
        click(row.findViewById(R.id.btn_mix_r));
        waitFor(() -> row(list, R.id.tv_order, "20240601090000") == null);
        // Confirmed orders show under flag 4, the tab that EvalTest evaluates from.
        assertTrue(api("getAllOrders", "userId", "1", "flag", "4", "pageIndex", "1").contains("20240601090000"));
    }

    @Test
    public void onlyUnpaidOrCompletedOrdersAreDeleted() throws Exception {
        signIn("1");
        MyOrderActivity activity = open(1);
        ListView list = activity.findViewById(R.id.lv_order);
        waitFor(() -> row(list, R.id.tv_order, "20240512103000") != null);
        View row = row(list, R.id.tv_order, "20240512103000");
        assertEquals("优惠券已抵扣 ￥7.5", text(row, R.id.tv_coupon));
        assertEquals("删除订单", text(row, R.id.btn_mix_r));
        click(row.findViewById(R.id.btn_mix_r));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Here the negative button confirms deletion, unlike the cart's removal dialog, where the
        // positive one does.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(() -> row(list, R.id.tv_order, "20240512103000") == null);
        assertNull(row(list, R.id.tv_order, "20240512103000"));
        // The order is also gone from the server's flag-1 list, not just hidden on screen.
        assertFalse(api("getAllOrders", "userId", "1", "flag", "1", "pageIndex", "1").contains("20240512103000"));
    }
}
