/*
 * Checks the Shop tab, and the goods grid behind one of its kinds, against the server's seed data.
 * The first test opens MainActivity and moves its ViewPager to page 2 with the Shop button. It
 * finds the ShopFragment among the attached fragments and waits until the banner, kinds and goods
 * all have rows. Taps on an ad and on a kind are then judged by the intents they start. The second
 * test opens GoodsListActivity directly with a kind's extras, and the third opens it with no
 * extras at all.
 */
package shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.index.ShopFragment;
import tw.solvetro.android.ui.Index.MainActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.ui.business.GoodsListActivity;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Shop tab of MainActivity, and the paged goods grid of a kind, as the Shop tab's kind opens it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest extends ShopTestBase {

    @Test
    public void shopTabShowsTheCommunitysAdsKindsAndGoodsAndATapOpensThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_shop));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        View tab = null;
        // The last ShopFragment found is kept; if none is attached, tab stays null and the next
        // line throws NullPointerException.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof ShopFragment) tab = page.getView();
        }
        ViewPager ads = ((tw.solvetro.android.view.ConvenientBanner) tab.findViewById(R.id.convenient_banner)).getViewPager();
        RecyclerView kinds = tab.findViewById(R.id.rv_kinds);
        RecyclerView goods = tab.findViewById(R.id.rv_goods);
        // The banner pager's adapter is tested for null first, so the wait keeps polling instead
        // of throwing until the banner has an adapter.
        waitFor(() -> ads.getAdapter() != null && kinds.getAdapter().getItemCount() > 0 && goods.getAdapter().getItemCount() > 0);

        assertEquals(2, ads.getAdapter().getCount());
        assertEquals(Arrays.asList("粮油副食", "酒水饮料", "家政服务", "日用百货", "新鲜水果"), texts(kinds, R.id.title_view));
        assertEquals(Arrays.asList("五常大米 5kg", "农夫山泉 550ml×24", "金龙鱼花生油 5L"), texts(goods, R.id.tv_title));
        while (shadowOf(main).getNextStartedActivity() != null) ; // screens the start opened

        // the second ad is goods 5; a kind opens its goods grid
        click(ads.getChildAt(1));
        // nextStarted takes started intents in order, so the drain above is what makes this intent
        // the one from the ad tap.
        assertEquals("5", nextStarted(main).getStringExtra("GoodsID"));
        // Kind row 4 is 新鲜水果, fifth in the kinds list checked above, so its tap should carry kind
        // id 105 and that name.
        click(kinds.getChildAt(4).findViewById(R.id.container_layout));
        Intent list = nextStarted(main);
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("105", list.getStringExtra(GoodsListActivity.TYPE_ID));
        assertEquals("新鲜水果", list.getStringExtra(GoodsListActivity.TYPE_NAME));
    }

    @Test
    public void kindOfTheShopListsItsGoodsAndOpensOne() throws Exception {
        // The id and name match what the Shop tab's kind tap carries; the two booleans set the
        // list's mode, and without them the list closes, as the last test shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra(GoodsListActivity.TYPE_ID, "105").putExtra(GoodsListActivity.TYPE_NAME, "新鲜水果")
                .putExtra(GoodsListActivity.IS_Recommend, false).putExtra(GoodsListActivity.IS_SHOP_HOMEPAGE, true);
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("新鲜水果", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("红富士苹果 5斤", "海南香蕉 3斤", "云南沃柑 5斤", "麒麟西瓜 1个"), texts(list, R.id.tv_title));
        assertEquals("￥39.90", texts(list, R.id.tv_amount).get(0));

        // Row 1 is 海南香蕉 3斤 in the list checked above, so its tap opens the goods page with goods
        // id 10.
        click(list.getChildAt(1).findViewById(R.id.rl_view));
        Intent detail = nextStarted(activity);
        assertEquals(MyWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10", detail.getStringExtra("GoodsID"));
    }

    @Test
    public void withoutKindOrModeTheListCloses() {
        // With no intent, none of the kind or mode extras are present, so the activity raises its
        // toast and finishes during setup.
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
