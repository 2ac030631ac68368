/*
 * Drives the goods page for goods 9 against the local test server. A tap on add-to-cart opens the
 * spec popup, and confirming without a spec only raises a toast. Picking the second spec updates
 * the popup's price, and confirming then adds one to the server's cart count. The favourite button
 * is checked through both its toast and the server's favourites list. The toast count is taken
 * before each tap, so nextToast returns the toast that tap caused and not an earlier one.
 */
package shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tw.solvetro.android.ui.Web.MyWebViewActivity;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The goods page as a goods row opens it: pick the spec, add to the cart, add a favourite. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends ShopTestBase {

    @Test
    public void specIsPickedThenGoodsGoesToCartAndFavourites() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class).putExtra("GoodsID", "9");
        // setup() takes the activity through create, start and resume; the wait then runs the
        // looper until the server's reply has made the cart button visible.
        MyWebViewActivity activity = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
        View addToCart = activity.findViewById(R.id.btn_add_cart);
        waitFor(() -> addToCart.getVisibility() == View.VISIBLE);

        click(addToCart);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pop).getVisibility());
        int toasts = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.btn_pop_confirm));
        assertEquals("请选择商品属性", nextToast(toasts));

        // the second spec, 大果, adds 10 to the price
        ViewGroup specs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_pop_properties)).getChildAt(1);
        click(specs.getChildAt(1));
        // Goods 9 is 红富士苹果, which the kind grid lists at ￥39.90, so the second spec's extra 10
        // gives ￥49.90.
        assertEquals("￥49.90", ((android.widget.TextView) activity.findViewById(R.id.tv_pop_amount)).getText().toString());
        int inCart = cartCount();
        toasts = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.btn_pop_confirm));
        assertEquals("加入购物车成功", nextToast(toasts));
        assertEquals(inCart + 1, cartCount());

        toasts = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.tv_storeup));
        assertEquals("收藏成功", nextToast(toasts));
        assertTrue(api("getStoreupListUrl", "userId", "1", "page", "1").contains("红富士苹果"));
    }

    private static int cartCount() throws Exception {
        String reply = api("getShopCartCount", "userId", "1");
        // The count arrives as a string in the reply's data field and is parsed here, so a
        // non-numeric value throws NumberFormatException and fails the test.
        return Integer.parseInt(GSON.fromJson(reply, com.google.gson.JsonObject.class).get("data").getAsString());
    }
}
