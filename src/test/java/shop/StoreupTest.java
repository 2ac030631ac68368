/*
 * Seeds two favourites for user 1 through the API, goods 10 and then goods 6, and opens the
 * favourites list. The newest, goods 6, must be the first row. Tapping its left part opens the
 * goods page for goods 6. Tapping its right text deletes it, which the toast, a row count one
 * lower and the server's own list all confirm.
 */
package shop;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tw.solvetro.android.ui.Shop.MyStoreupACtivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My favourites, as the My tab opens them; delete one, open one. */
@RunWith(RobolectricTestRunner.class)
public class StoreupTest extends ShopTestBase {

    @Test
    public void listOpensAndDeletesFavourites() throws Exception {
        api("getStoreUp", "userId", "1", "goodsId", "10", "bussId", "4");
        api("getStoreUp", "userId", "1", "goodsId", "6", "bussId", "3");
        MyStoreupACtivity activity = Robolectric.buildActivity(MyStoreupACtivity.class).setup().get();
        ListView list = activity.findViewById(R.id.rv_storeup);
        // The wait asks for at least 2, so favourites already stored for user 1 do not stall it;
        // shown keeps the real count for the check after the delete.
        waitFor(() -> list.getAdapter().getCount() >= 2);
        int shown = list.getAdapter().getCount();

        // newest first
        View first = list.getAdapter().getView(0, null, list);
        // first comes from the adapter's getView with no view to reuse, so it is a fresh row bound
        // to item 0 whether or not the ListView has laid out rows.
        assertEquals("蒙牛纯牛奶 250ml×24", ((TextView) first.findViewById(R.id.tv_storename)).getText().toString());
        assertEquals("智慧社区自营", ((TextView) first.findViewById(R.id.tv_storebusname)).getText().toString());

        click(first.findViewById(R.id.item_left));
        Intent detail = nextStarted(activity);
        assertEquals(MyWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("GoodsID"));

        int toasts = ShadowToast.shownToastCount();
        click(first.findViewById(R.id.item_right_txt));
        assertEquals("删除成功", nextToast(toasts));
        waitFor(() -> list.getAdapter().getCount() == shown - 1);
        String left = api("getStoreupListUrl", "userId", "1", "page", "1");
        // 海南香蕉 is goods 10 and must remain, while 蒙牛 is goods 6, just deleted, and must be gone.
        assertTrue(left.contains("海南香蕉") && !left.contains("蒙牛"));
    }
}
