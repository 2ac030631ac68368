package shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.ui.business.GoodsListActivity;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E2: the paged goods grid of a kind, as the Shop tab's kind opens it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest extends ShopTestBase {

    @Test
    public void kindOfTheShopListsItsGoodsAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra(GoodsListActivity.TYPE_ID, "105").putExtra(GoodsListActivity.TYPE_NAME, "新鲜水果")
                .putExtra(GoodsListActivity.IS_Recommend, false).putExtra(GoodsListActivity.IS_SHOP_HOMEPAGE, true);
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("新鲜水果", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("红富士苹果 5斤", "海南香蕉 3斤", "云南沃柑 5斤", "麒麟西瓜 1个"), texts(list, R.id.tv_title));
        assertEquals("￥39.90", texts(list, R.id.tv_amount).get(0));

        click(list.getChildAt(1).findViewById(R.id.rl_view));
        Intent detail = nextStarted(activity);
        assertEquals(MyWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10", detail.getStringExtra("GoodsID"));
    }

    @Test
    public void withoutKindOrModeTheListCloses() {
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
