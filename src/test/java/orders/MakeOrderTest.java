/*
 * Checks the order-confirm screen, fed with the extras the cart sends, through to payment. The
 * default address loads from the server, and the coupon can be toggled off and on. Confirming
 * starts PayActivity with the amount, coupon, contact and remark, then finishes the confirm
 * screen. Payment is left to answer unpaid, yet the server already holds the order under the
 * unpaid flag, with its remark, contact name and quantity.
 */
package orders;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tw.solvetro.android.ui.PayMent.PayActivity;
import tw.solvetro.android.ui.PayMent.PayResultActivity;
import tw.solvetro.android.ui.Shop.MakeOrderActivity;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Confirming the order the cart hands over; the chain ends unpaid through the payment stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MakeOrderTest extends OrdersTestBase {

    /** The extras ShopCartActivity.toPay sends for two bags of rice. */
    static Intent fromCart() {
        // These values match what CartTest checks: two bags at 59.90 make 119.8, and the coupon is
        // 10.
        return new Intent(RuntimeEnvironment.getApplication(), MakeOrderActivity.class)
                .putExtra("Goods", "<Product><Id>1</Id><Quantity>2</Quantity><ShoppingId>1</ShoppingId><RpdMemo></RpdMemo></Product>")
                .putExtra("Amount", 119.8).putExtra("Subject", "五常大米 5kg").putExtra("BussId", "1")
                .putExtra("Coupon", 10.0).putExtra("IsCoupon", true).putExtra("IsBussNature", false).putExtra("CorpId", 1495);
    }

    @Test
    public void defaultAddressAndCouponGoToPaymentWhichEndsUnpaid() throws Exception {
        signIn("3");
        MakeOrderActivity activity = Robolectric.buildActivity(MakeOrderActivity.class, fromCart()).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The address arrives from the server after setup; an empty name means it has not come
        // yet.
        waitFor(() -> text(screen, R.id.tv_username).length() > 0);
        assertEquals("王强", text(screen, R.id.tv_username));
        assertEquals("阳光花园1栋1单元102", text(screen, R.id.tv_address));
        // The coupon is applied from the start: 119.8 − 10 = 109.8.
        assertEquals("确认订单 ￥109.8", text(screen, R.id.btn_to_pay));

        // The tick toggles the coupon, so the first tap shows the full 119.8 and the second tap
        // restores 109.8.
        click(activity.findViewById(R.id.im_select));
        assertEquals("确认订单 ￥119.8", text(screen, R.id.btn_to_pay));
        click(activity.findViewById(R.id.im_select));
        assertEquals("确认订单 ￥109.8", text(screen, R.id.btn_to_pay));

        ((android.widget.EditText) activity.findViewById(R.id.et_remark)).setText("放门口");
        click(activity.findViewById(R.id.btn_to_pay));
        Intent pay = nextStarted(activity);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(109.8, pay.getDoubleExtra("Amount", 0), 0.001);
        // The coupon amount travels on as the Balance string.
        assertEquals("10.0", pay.getStringExtra("Balance"));
        assertTrue(pay.getBooleanExtra("IsVisible", false));
        assertEquals(1495, pay.getIntExtra("CorpId", 0));
        assertEquals("13700137003", pay.getStringExtra("Mobile"));
        assertEquals("放门口", pay.getStringExtra("Remark"));

        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // The channel rows show only once the merchant's channels come back from the server.
        waitFor(() -> payActivity.findViewById(R.id.rl_alipay).getVisibility() == View.VISIBLE);
        click(payActivity.findViewById(R.id.rl_alipay));
        click(payActivity.findViewById(R.id.btn_pay));
        Intent result = nextStarted(payActivity);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // Type 6 is the unpaid result, because the Alipay call answers cancelled unless a test
        // sets it otherwise.
        assertEquals(6, result.getIntExtra("type", 0));

        // Flag 2 lists unpaid orders, and the first entry is taken as the one just confirmed.
        JsonArray unpaid = list(api("getAllOrders", "userId", "3", "flag", "2", "pageIndex", "1"));
        JsonObject order = unpaid.get(0).getAsJsonObject();
        assertEquals("放门口", order.get("Remark").getAsString());
        assertEquals("王强", order.get("UserName").getAsString());
        assertEquals(2, order.getAsJsonArray("Details").get(0).getAsJsonObject().get("Quantity").getAsInt());
    }
}
