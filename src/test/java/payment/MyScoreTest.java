/*
 * Opens My points for user 1 and checks the balance and the first page of point records against
 * the server. It then follows the coupon-exchange link and checks that the same balance shows
 * there.
 */
package payment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tw.solvetro.android.ui.myScore.CouponExchangeActivity;
import tw.solvetro.android.ui.myScore.MyScoreActivity;
import zdyl.cust.android.R;

/** My points (balance, first page of records) and the coupon exchange it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyScoreTest extends PaymentTestBase {

    @Test
    public void balanceAndFirstPageOfTen() throws Exception {
        signIn("1", "1", 1495, ROOM_1001);
        MyScoreActivity activity = Robolectric.buildActivity(MyScoreActivity.class).setup().get();
        RecyclerView records = activity.findViewById(R.id.rl_myscore);
        // Both the records and the balance load from the server, so the test waits for each.
        waitFor(() -> records.getAdapter().getItemCount() > 0
                && ((TextView) activity.findViewById(R.id.tv_num_score)).getText().length() > 0);
        assertEquals(10, records.getAdapter().getItemCount()); // page 1 of size 10
        // The balance is read from the server rather than fixed, because PayChannelTest changes
        // user 1's points.
        int points = PaymentTabsTest.balance("1");
        assertEquals(String.valueOf(points), ((TextView) activity.findViewById(R.id.tv_num_score)).getText().toString());

        click(activity.findViewById(R.id.tv_ticket_score));
        Intent coupon = nextStarted(activity, CouponExchangeActivity.class);
        CouponExchangeActivity exchange = Robolectric.buildActivity(CouponExchangeActivity.class, coupon).setup().get();
        assertEquals("当前积分：" + points, ((TextView) exchange.findViewById(R.id.tv_note_exchange)).getText().toString());
    }
}
