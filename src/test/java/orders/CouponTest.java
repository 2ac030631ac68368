/*
 * Opens the coupon screen for user 1 and checks the usable coupons and their sum. It then switches
 * to the used list and finds the coupon spent on an order, with its deduction.
 */
package orders;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tw.solvetro.android.ui.Shop.CouponActivity;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Coupons as My page's coupon row opens them: the usable ones with their total, then the used ones. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends OrdersTestBase {

    @Test
    public void usableCouponsAreTotalledAndUsesListed() throws Exception {
        signIn("1");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.coupon_view);
        // The adapter may still be null until the server answers, so the test waits out both
        // cases.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // the expired coupon is left out
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("￥22.5", text(activity.getWindow().getDecorView(), R.id.tv_sum));

        click(activity.findViewById(R.id.tv_use));
        waitFor(() -> row(list, R.id.tv_date, "20240512103000") != null);
        // This 7.5 deduction is the one that MyOrderTest's delete case sees on the same order.
        assertEquals("抵扣 ￥7.5", text(row(list, R.id.tv_date, "20240512103000"), R.id.tv_amount));
        assertNotNull(row(list, R.id.tv_name, "新用户优惠券"));
    }
}
