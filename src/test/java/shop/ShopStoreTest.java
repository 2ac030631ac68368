/*
 * Tests the store list in column mode, opened with Type 2, against the server's twelve seeded
 * column goods. open() waits for the first page, which holds ten rows. The first test first puts
 * two of goods 10 in the cart through the API, so the badge has a known count. It then checks the
 * cart link, the price sort in both directions and a pull-up that appends the last two goods. The
 * second test checks that picking 新店优先 from the 综合 popup replaces the sales sort, both in row
 * order and in the two labels' colours.
 */
package shop;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import tw.solvetro.android.ui.Shop.ShopCartActivity;
import tw.solvetro.android.ui.Shop.ShopStoreActivity;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A store column's goods (社区商城, as the Shop tab opens it), sorted and paged. */
@RunWith(RobolectricTestRunner.class)
public class ShopStoreTest extends ShopTestBase {

    private ShopStoreActivity open() throws Exception {
        // Type 2 opens the column mode, in which the store bar shown below is visible; a search
        // key opens the other mode, where the bar is hidden.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShopStoreActivity.class).putExtra("Type", 2);
        ShopStoreActivity activity = Robolectric.buildActivity(ShopStoreActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_shop);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static List<String> names(ShopStoreActivity activity) {
        return texts((RecyclerView) activity.findViewById(R.id.rv_shop), R.id.tv_title);
    }

    @Test
    public void columnGoodsSortByPriceAndPageOnPullUp() throws Exception {
        // Adding before open() means the count read next is the one the badge should show once the
        // list loads; specs is left empty and number is 2.
        api("addToShopCart", "goodsId", "10", "bussId", "4", "userId", "1", "specs", "", "number", "2");
        String inCart = GSON.fromJson(api("getShopCartCount", "userId", "1"), com.google.gson.JsonObject.class).get("data").getAsString();
        ShopStoreActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_shop);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_store_bar).getVisibility());
        // Ten rows make one page; the remaining two of the twelve come only with the pull-up
        // further down.
        assertEquals(10, list.getAdapter().getItemCount());
        // The badge text is compared with the server's data field as a string, so it must show the
        // bare count.
        waitFor(() -> inCart.equals(((TextView) activity.findViewById(R.id.tv_cart_count)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_cart_count).getVisibility());
        click(activity.findViewById(R.id.fl_cart));
        assertEquals(ShopCartActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // first tap on 价格: dearest first; the row shows sale minus discount
        click(activity.findViewById(R.id.ll_amount));
        // The wait ends once the re-sorted rows are bound, with 可口可乐 second behind 五常大米 under
        // dearest-first order.
        waitFor(() -> names(activity).get(1).equals("可口可乐 330ml×24"));
        assertEquals("五常大米 5kg", names(activity).get(0));
        // The amount here is checked without the ￥ sign, unlike the kind grid and the goods page.
        assertEquals("59.90", texts(list, R.id.tv_amount).get(0));
        // second tap: cheapest first
        click(activity.findViewById(R.id.ll_amount));
        waitFor(() -> names(activity).get(0).equals("海天生抽 500ml"));
        assertEquals(Arrays.asList("海天生抽 500ml", "金龙鱼挂面 1kg", "高露洁牙膏 180g"), names(activity).subList(0, 3));

        // pull up: the last two of the twelve are appended, and paging ends
        names(activity);
        pullUp(activity.findViewById(R.id.refresh));
        // Exactly 12 shows that the page of 10 grew by 2 under the current cheapest-first order,
        // which is why the dearest two end the list.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        List<String> all = names(activity);
        assertEquals(Arrays.asList("可口可乐 330ml×24", "五常大米 5kg"), all.subList(10, 12));
        // A visible footer after the short second page shows that no more pages will be loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_footer).getVisibility());
    }

    @Test
    public void compreAndSalesSortsExcludeEachOther() throws Exception {
        ShopStoreActivity activity = open();
        // Both colours are resolved to ints, so they compare directly with getCurrentTextColor.
        int yellow = ContextCompat.getColor(activity, R.color.shopYellow);
        int black = ContextCompat.getColor(activity, R.color.black);

        click(activity.findViewById(R.id.ll_sales));
        waitFor(() -> names(activity).get(0).equals("康师傅方便面 5连包"));
        assertEquals(yellow, ((TextView) activity.findViewById(R.id.tv_sales)).getCurrentTextColor());

        // 综合 → 新店优先: the newest store's goods first, the sales sort is switched off
        click(activity.findViewById(R.id.ll_compre));
        // The popup is found through Robolectric's application shadow, as the latest popup window
        // shown.
        PopupWindow shown = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(shown.getContentView().findViewById(R.id.ll_new_shop));
        waitFor(() -> names(activity).get(0).equals("红富士苹果 5斤"));
        assertEquals(Arrays.asList("红富士苹果 5斤", "海南香蕉 3斤", "云南沃柑 5斤", "麒麟西瓜 1个"), names(activity).subList(0, 4));
        assertEquals(yellow, ((TextView) activity.findViewById(R.id.tv_compre)).getCurrentTextColor());
        assertEquals(black, ((TextView) activity.findViewById(R.id.tv_sales)).getCurrentTextColor());
        // Picking an option also dismisses the popup.
        assertTrue(!shown.isShowing());
    }
}
