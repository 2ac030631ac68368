/*
 * Drives the shopping cart screen against the local test server. User 3's cart is emptied and
 * refilled through api calls, the screen loads it, and each tap is checked both on screen and in
 * what the server stored. Selection sets the total, the plus button raises a count, deletion asks
 * for confirmation, and paying with nothing selected only shows a toast. Checkout hands the order
 * to the confirm screen in intent extras that MakeOrderTest builds by hand.
 */
package orders;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.solvetro.android.ui.Shop.MakeOrderActivity;
import tw.solvetro.android.ui.Shop.ShopCartActivity;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart as My page and the goods page open it: totals, counts, removal, check-out to the confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends OrdersTestBase {

    @Test
    public void totalsFollowSelectionAndCountsThenCheckoutCarriesTheOrder() throws Exception {
        signIn("3");
        // Emptying the cart first means the list holds exactly the two goods added below.
        api("cleanShopCart", "userId", "3");
        api("addToShopCart", "goodsId", "1", "bussId", "1", "userId", "3", "specs", "", "number", "1");
        api("addToShopCart", "goodsId", "9", "bussId", "4", "userId", "3", "specs", "1:2", "number", "1");

        ShopCartActivity activity = Robolectric.buildActivity(ShopCartActivity.class, new Intent()).setup().get();
        ListView list = activity.findViewById(R.id.lv_cart);
        // Rows arrive from the server after setup, so the test waits for both before reading the
        // total of 0.00 with nothing selected.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("合计：￥0.00", text(activity.getWindow().getDecorView(), R.id.tv_total));

        // The toast count is taken before the tap so nextToast waits for a new toast rather than
        // returning an older one.
        int toasts = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.btn_to_pay));
        assertEquals("未选择任何商品", nextToast(toasts));

        // rice 59.90 + apples 39.90 with the 大果 spec (+10)
        click(activity.findViewById(R.id.cb_all));
        assertEquals("合计：￥109.80", text(activity.getWindow().getDecorView(), R.id.tv_total));
        assertEquals("大果", text(row(list, R.id.tv_title, "红富士"), R.id.tv_spec));

        click(row(list, R.id.tv_title, "五常大米").findViewById(R.id.tv_plus));
        // One more bag of rice adds 59.90: 109.80 + 59.90 = 169.70.
        assertEquals("合计：￥169.70", text(activity.getWindow().getDecorView(), R.id.tv_total));
        // The count change reaches the server on its own, so the test polls. The escaped quote
        // matches because the reply carries the cart as a JSON string inside its data field.
        waitFor(() -> api("getShopCartData", "userId", "3").contains("\"Number\\\":2"));

        click(row(list, R.id.tv_title, "红富士").findViewById(R.id.tv_delete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list(api("getShopCartData", "userId", "3")).size());

        click(activity.findViewById(R.id.cb_all));
        click(activity.findViewById(R.id.btn_to_pay));
        Intent order = nextStarted(activity);
        assertEquals(MakeOrderActivity.class.getName(), order.getComponent().getClassName());
        // Only the rice is left, so the amount is 2 × 59.90 = 119.80.
        assertEquals(119.8, order.getDoubleExtra("Amount", 0), 0.001);
        assertTrue(order.getStringExtra("Goods").startsWith("<Product><Id>1</Id><Quantity>2</Quantity>"));
        assertEquals("1", order.getStringExtra("BussId"));
        assertEquals(1495, order.getIntExtra("CorpId", 0));
        // 5 a unit of coupon on the rice, within the user's coupon balance of 20
        assertEquals(10, order.getDoubleExtra("Coupon", 0), 0.001);
        assertTrue(order.getBooleanExtra("IsCoupon", false));
        JsonArray cart = list(api("getShopCartData", "userId", "3"));
        // Checking out leaves the rice in the server's cart.
        assertEquals("五常大米 5kg", cart.get(0).getAsJsonObject().get("ResourcesName").getAsString());
    }
}
