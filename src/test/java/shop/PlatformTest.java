/*
 * Opens one store's home with the store id and name extras and checks it against the server's seed
 * data. The first wait needs both goods rows and exactly two tabs. The recommended tab lists three
 * goods, and selecting tab 1, 新鲜水果, reloads the same list with that category's four goods.
 */
package shop;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import tw.solvetro.android.ui.business.PlatformActivity;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;

/** One store's home, as the goods page's store button opens it: recommended tab, then a category tab. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest extends ShopTestBase {

    @Test
    public void storeHomeShowsRecommendedThenCategoryGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlatformActivity.class)
                .putExtra("BussId", "4").putExtra("BussName", "鲜果坊");
        PlatformActivity activity = Robolectric.buildActivity(PlatformActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Waiting on both conditions means the title, tab and row checks below all see the loaded
        // page rather than a half-filled one.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && tabs.getTabCount() == 2);

        assertEquals("鲜果坊", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("新鲜水果", tabs.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("红富士苹果 5斤", "海南香蕉 3斤", "麒麟西瓜 1个"), texts(list, R.id.tv_title));
        assertEquals("已销售150笔", texts(list, R.id.tv_sale_count).get(0));

        tabs.getTabAt(1).select();
        // The wait is for exactly four rows, because the recommended tab's three would already
        // pass a non-empty check.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("红富士苹果 5斤", "海南香蕉 3斤", "云南沃柑 5斤", "麒麟西瓜 1个"), texts(list, R.id.tv_title));
    }
}
