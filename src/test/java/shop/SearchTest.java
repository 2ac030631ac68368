/*
 * Tests the search screen and the store list it opens with a key. search() types a key, taps
 * search, checks that the search screen finishes and returns the intent it started. history()
 * opens a fresh search screen and reads its key list. The history test searches 苹果, 香蕉 and then 苹果
 * again, more than a second apart, and expects two entries with the repeated key moved to the
 * front.
 */
package shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tw.solvetro.android.ui.Shop.SearchActivity;
import tw.solvetro.android.ui.Shop.ShopStoreActivity;
import zdyl.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search from the store list and its results: the history kept newest first without repeats. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ShopTestBase {

    /** Opens search as the store list does, searches the key, and gives the results screen's intent. */
    private Intent search(String key) throws Exception {
        // A fresh activity is built for each call, so the finish asserted below belongs to the
        // screen that ran this search.
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup();
        SearchActivity activity = c.get();
        ((EditText) activity.findViewById(R.id.et_search_key)).setText(key);
        click(activity.findViewById(R.id.tv_search));
        assertTrue(activity.isFinishing());
        return nextStarted(activity);
    }

    private List<String> history() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_key);
        List<String> keys = new ArrayList<>();
        // The keys are read through the adapter rather than from child views, so they are listed
        // even if the ListView has laid out no rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) keys.add(list.getAdapter().getItem(i).toString());
        return keys;
    }

    @Test
    public void searchShowsResultsAndKeepsHistoryNewestFirstWithoutRepeats() throws Exception {
        Intent results = search("苹果");
        assertEquals(ShopStoreActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("苹果", results.getStringExtra("Key"));

        ShopStoreActivity store = Robolectric.buildActivity(ShopStoreActivity.class, results).setup().get();
        RecyclerView list = store.findViewById(R.id.rv_shop);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("红富士苹果 5斤"), texts(list, R.id.tv_title));
        // Opened with a Key extra, the store list hides its store bar; in the column mode used by
        // the store tests it is shown.
        assertEquals(View.GONE, store.findViewById(R.id.ll_store_bar).getVisibility());

        Thread.sleep(1100); // history times are kept to the second
        search("香蕉");
        Thread.sleep(1100);
        search("苹果");
        // Worked order: 苹果, then 香蕉, then 苹果 again leaves 苹果 newest and 香蕉 after it, with only one
        // 苹果 entry.
        assertEquals(Arrays.asList("苹果", "香蕉"), history());
    }

    @Test
    public void emptyKeyIsNotSearched() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The key field is never filled, so the tap is made with empty text.
        click(activity.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
