/*
 * Walks from the received-orders tab of My orders into the evaluation screen for one order and
 * submits ratings. Submitting while any goods is unrated only shows a toast. Once every row has a
 * rating, sending succeeds even though the second row has no text; the screen then finishes and
 * the order leaves the server's flag-4 list.
 */
package orders;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tw.solvetro.android.ui.Shop.EvalActivity;
import tw.solvetro.android.ui.Shop.MyOrderActivity;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Evaluating a received order's goods, opened from My orders' 评价 button. */
@RunWith(RobolectricTestRunner.class)
public class EvalTest extends OrdersTestBase {

    @Test
    public void everyGoodsIsRatedThenTheOrderIsEvaluated() throws Exception {
        signIn("1");
        // MyOrderType 4 opens the same tab that the server lists as flag 4, where confirmed orders
        // land in MyOrderTest.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("MyOrderType", 4);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, open).setup().get();
        ListView list = orders.findViewById(R.id.lv_order);
        waitFor(() -> row(list, R.id.tv_order, "20240610180000") != null);
        View row = row(list, R.id.tv_order, "20240610180000");
        assertEquals("评价", text(row, R.id.btn_mix_r));
        click(row.findViewById(R.id.btn_mix_r));

        // The evaluation screen is built from the intent that My orders actually started, so it
        // gets the order the way the list sends it.
        EvalActivity activity = Robolectric.buildActivity(EvalActivity.class, nextStarted(orders)).setup().get();
        LinearLayoutCompat rows = activity.findViewById(R.id.ll_eval);
        // There is one rating row for each goods in the order, two here.
        assertEquals(2, rows.getChildCount());
        ((RatingBar) rows.getChildAt(0).findViewById(R.id.ratingbar)).setRating(5);
        int toasts = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.btn_send_eval));
        // Only the first row is rated, so sending is refused.
        assertEquals("请为每件商品评分", nextToast(toasts));

        ((RatingBar) rows.getChildAt(1).findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("香蕉很甜");
        toasts = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.btn_send_eval));
        assertEquals("评价成功", nextToast(toasts));
        assertTrue(activity.isFinishing());
        assertFalse(api("getAllOrders", "userId", "1", "flag", "4", "pageIndex", "1").contains("20240610180000"));
    }
}
