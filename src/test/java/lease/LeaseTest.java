/*
 * Drives the rent and sale screens against the local Server: browsing with paging, the combined
 * filters, the Lease tab of MainActivity, the detail with its dial intent, publishing a listing
 * and the publish history. Unlike the house tests it does not extend HouseTestBase; it keeps its
 * own helpers and imports click, clickForToast and waitFor from Screen. Listing rows are read back
 * through item(), which casts adapter items to LeaseHouseInfoBean. Screens that must be signed in
 * first get the user through signIn() or UserModelImpl, and checks that go past the screens query
 * the server with data().
 */
package lease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static touch.Screen.click;
import static touch.Screen.clickForToast;
import static touch.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ServiceApi;
import app.index.LeaseFragment;
import io.reactivex.schedulers.Schedulers;
import server.Server;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Index.HousesLeaseActivity;
import tw.solvetro.android.ui.Index.HousesLeaseMainActivity;
import tw.solvetro.android.ui.Index.MainActivity;
import tw.solvetro.android.ui.Lease.LeaseHouseDetailActivity;
import tw.solvetro.android.ui.Lease.LeaseHouseSendActivity;
import tw.solvetro.android.ui.Lease.LeaseHouseSendHistoryActivity;
import tw.solvetro.android.ui.Lease.SelectCityActivity;
import zdyl.cust.android.R;

/** Browse, detail, publish and history of rent and sale listings, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LeaseTest {

    /**
     * Only the server is started here; the xUtils initialisation that HouseTestBase does is not
     * done in this class.
     */
    @Before
    public void setUp() {
        Server.start();
    }

    // ---- browse

    /** The home tile opens the list; rent page 1 is full, a pull up adds the last 2 and stops paging. */
    @Test
    public void browseRentListingsPageByPage() throws Exception {
        // Built without an Intent, because the main screen needs no extras before a tile is
        // tapped.
        Activity main = Robolectric.buildActivity(HousesLeaseMainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_rent));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HousesLeaseActivity.class.getName(), opened.getComponent().getClassName());

        HousesLeaseActivity screen = Robolectric.buildActivity(HousesLeaseActivity.class, opened).setup().get();
        assertEquals("出租", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ListView list = screen.findViewById(R.id.lv_lease);
        // The first page holds 10 rows, so the count shows the initial load is done.
        waitFor(() -> list.getCount() == 10);
        assertEquals("阳光花园两房 随时看房", item(list, 0).getHouseTitle());

        // The pull adds the last 2 listings, which makes 12; a page of 2, fewer than 10, marks the
        // end.
        pullUp(screen.findViewById(R.id.refresh), list);
        waitFor(() -> list.getCount() == 12);
        assertEquals("阳光花园精装两房 拎包入住", item(list, 11).getHouseTitle());
        // the last page was short: a further pull up asks for nothing more
        pullUp(screen.findViewById(R.id.refresh), list);
        // A fixed idle time is used instead of waitFor, because the check is that the count stays
        // at 12.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(12, list.getCount());

        // the sale tab lists sales only
        click(screen.findViewById(R.id.tv_lease_buy));
        // The wait needs a sale row first, not only a non-empty list, because the rent rows are
        // still counted until the sale results replace them.
        waitFor(() -> list.getCount() > 0 && "1".equals(item(list, 0).getRType()));
        for (int i = 0; i < list.getCount(); i++) assertEquals("1", item(list, i).getRType());
    }

    /** City and community, room type and price filter together; the server answers what matches all. */
    @Test
    public void filtersCombine() throws Exception {
        // The title extra is passed by hand, as the rent tile's intent would carry it.
        HousesLeaseActivity screen = Robolectric.buildActivity(HousesLeaseActivity.class,
                new Intent().putExtra("title", "出租")).setup().get();
        ListView list = screen.findViewById(R.id.lv_lease);
        waitFor(() -> list.getCount() == 10);

        click(screen.findViewById(R.id.rl_city));
        // The city menu is a PopupWindow, so its lists are looked up in the popup's content view
        // and not in the activity.
        View cityMenu = latestPopup().getContentView();
        ListView cities = cityMenu.findViewById(R.id.lv_city);
        waitFor(() -> cities.getCount() > 0);
        tapRow(cities, "深圳市");
        ListView communities = cityMenu.findViewById(R.id.lv_community);
        // The 深圳市 city yields 2 communities, which must load before one is tapped.
        waitFor(() -> communities.getCount() == 2);
        tapRow(communities, "阳光花园");
        // Choosing a community reloads the main list with its 5 listings and shows the name in the
        // filter bar.
        waitFor(() -> list.getCount() == 5);
        assertEquals("阳光花园", ((TextView) screen.findViewById(R.id.tv_city)).getText().toString());

        pick(screen, R.id.rl_size, R.id.rv_size, "二室一厅");
        // The room type narrows the 5 to 1, so the community filter is still applied.
        waitFor(() -> list.getCount() == 1);
        assertEquals("阳光花园精装两房 拎包入住", item(list, 0).getHouseTitle());

        pick(screen, R.id.rl_amount, R.id.rv_amount, "4500-5500元");
        // The price range leaves no match among the 1 remaining, which shows all three filters are
        // sent together.
        waitFor(() -> list.getCount() == 0);
    }

    /** The Lease tab of MainActivity (page 1) lists rentals; a tapped one opens its detail. */
    @Test
    public void leaseTabListsRentalsAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_lease));
        // Tapping the Lease tab moves the ViewPager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        ListView list = null;
        // The fragment is found by type among the attached fragments, and its list is read from
        // the fragment's view.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof LeaseFragment) list = page.getView().findViewById(R.id.lv_lease);
        }
        // A lambda needs an effectively final variable, and list is reassigned in the loop.
        ListView rentals = list;
        waitFor(() -> rentals.getCount() == 10);
        assertEquals("阳光花园两房 随时看房", item(rentals, 0).getHouseTitle());
        while (shadowOf(main).getNextStartedActivity() != null) ; // screens the start opened

        // The loop above drains the intents queued during start-up, so the next one read is the
        // one this tap starts.
        shadowOf(rentals).performItemClick(9);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LeaseHouseDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail receives the whole listing as a Serializable extra under the key
        // LeaseHouseInfoBean.
        assertEquals("碧海湾三房 看海景", ((LeaseHouseInfoBean) opened.getSerializableExtra("LeaseHouseInfoBean")).getHouseTitle());
    }

    // ---- detail

    /** A tapped listing opens its detail; the mobile dials its poster. */
    @Test
    public void detailShowsListingAndDialsPoster() throws Exception {
        HousesLeaseActivity screen = Robolectric.buildActivity(HousesLeaseActivity.class,
                new Intent().putExtra("title", "出租")).setup().get();
        ListView list = screen.findViewById(R.id.lv_lease);
        waitFor(() -> list.getCount() == 10);
        int position = 9; // Id 3, the 碧海湾 three-room flat (newest first: Ids 12 to 1)
        shadowOf(list).performItemClick(position);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(LeaseHouseDetailActivity.class.getName(), opened.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(LeaseHouseDetailActivity.class, opened).setup().get();
        // The texts come from the decor view, so every shown label counts, the title bar included.
        List<String> shown = texts(detail.getWindow().getDecorView());
        for (String text : new String[]{"碧海湾三房 看海景", "碧海湾小区", "8500", "元/月", "三室二厅", "118㎡", "13700137003"}) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
        // Tapping the mobile opens the dialer with a tel: URI and does not place the call.
        click(detail.findViewById(R.id.tv_mobile));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700137003", dial.getDataString());
    }

    // ---- publish, history

    /** Publishing a sale: city picked, form checked, the listing stored under the mobile's user. */
    @Test
    public void publishSaleThenSeeItInHistory() throws Exception {
        signIn("13900139002", "lina2024");
        LeaseHouseSendActivity send = Robolectric.buildActivity(LeaseHouseSendActivity.class).setup().get();

        click(send.findViewById(R.id.rl_city));
        // The city picker's intent is queued as a plain start, so it is read with
        // getNextStartedActivity.
        Intent pickCity = shadowOf(send).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), pickCity.getComponent().getClassName());
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, pickCity).setup().get();
        ListView cities = picker.findViewById(R.id.lv_city);
        waitFor(() -> cities.getCount() == 2);
        for (int i = 0; i < cities.getCount(); i++) {
            // Cities are matched by the name on each adapter item and not by position.
            if ("广州市".equals(((tw.solvetro.android.view.CitySortModel) cities.getItemAtPosition(i)).getName())) {
                shadowOf(cities).performItemClick(i);
            }
        }
        assertTrue(picker.isFinishing());
        // Robolectric does not link two activities built on their own, so the picker's result
        // intent is handed to the form by hand.
        shadowOf(send).receiveResult(pickCity, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("广州市", ((TextView) send.findViewById(R.id.tv_city)).getText().toString());

        // Switching to sale is what makes the stored amount use 万元, as checked below.
        click(send.findViewById(R.id.tv_lease_buy));
        type(send, R.id.et_title, "翠湖山庄一房 业主急售");
        type(send, R.id.et_addr, "翠湖山庄");
        type(send, R.id.et_type, "一室一厅");
        type(send, R.id.et_size, "52");
        type(send, R.id.et_amount, "150");
        type(send, R.id.et_describe, "南向，采光好");
        type(send, R.id.et_nickname, "李");
        type(send, R.id.et_mobile, "1390013900");
        // The expected text comes from the tips_correct_mobile resource, so a 10-digit number must
        // fail with that toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tips_correct_mobile),
                clickForToast(send.findViewById(R.id.btn_submit)));
        type(send, R.id.et_mobile, "13900139002");
        assertEquals("发布成功", clickForToast(send.findViewById(R.id.btn_submit)));
        // A successful publish closes the form.
        assertTrue(send.isFinishing());

        // The server is queried directly; the amount 150 falls inside the 130-200万元 range named
        // here, so the new sale matches.
        List<LeaseHouseInfoBean> sales = new Gson().fromJson(data(ServiceApi.getRentalList("", "广州市", "翠湖山庄", "一室一厅",
                "130-200万元", 1, 10, 1, 0)), new TypeToken<List<LeaseHouseInfoBean>>() {}.getType());
        assertEquals(1, sales.size());
        assertEquals("万元", sales.get(0).getAmountType());

        // 发布历史: the user's listings, newest first, one short page
        click(send.findViewById(R.id.tv_retry));
        Intent history = shadowOf(send).getNextStartedActivity();
        assertEquals(LeaseHouseSendHistoryActivity.class.getName(), history.getComponent().getClassName());
        Activity historyScreen = Robolectric.buildActivity(LeaseHouseSendHistoryActivity.class, history).setup().get();
        ListView rows = historyScreen.findViewById(R.id.lv_history);
        // Six rows, fewer than a page of 10; the listing just published is first.
        waitFor(() -> rows.getCount() == 6);
        assertEquals("翠湖山庄一房 业主急售", item(rows, 0).getHouseTitle());
        // With rows present, the empty view stays hidden.
        assertEquals(View.GONE, historyScreen.findViewById(R.id.rl_no_content).getVisibility());
    }

    /** A user who has published nothing sees the empty view. */
    @Test
    public void historyOfUserWithoutListingsIsEmpty() throws Exception {
        // Only an id is stored, and the login flag is not set; id 99 has no listings on the
        // server.
        UserBean user = new UserBean();
        user.setId("99");
        new UserModelImpl().saveOrUpdate(user);
        Activity history = Robolectric.buildActivity(LeaseHouseSendHistoryActivity.class).setup().get();
        // The empty view shows once the request returns nothing, and the list then has 0 rows.
        waitFor(() -> history.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) history.findViewById(R.id.lv_history)).getCount());
    }

    // ---- helpers

    private static void signIn(String mobile, String pwd) {
        // Like HouseTestBase.signIn, but it stores no community and sets no current house.
        UserBean user = new Gson().fromJson(data(ServiceApi.login(mobile, pwd)), UserBean.class);
        new UserModelImpl().saveOrUpdate(user);
        App2.getInstance().setLogin(true);
    }

    private static String data(io.reactivex.Observable<String> request) {
        // Subscribes on the io scheduler and blocks the test thread until the first reply; a false
        // Result fails the test with the server's data in the message.
        BaseResponse response = new Gson().fromJson(request.subscribeOn(Schedulers.io()).blockingFirst(), BaseResponse.class);
        assertTrue("server refused: " + response.getData(), response.isResult());
        return response.getData().toString();
    }

    private static LeaseHouseInfoBean item(ListView list, int position) {
        // Reads through the adapter, so position counts adapter items from 0.
        return (LeaseHouseInfoBean) list.getAdapter().getItem(position);
    }

    private static PopupWindow latestPopup() {
        // Robolectric records the popup shown last; the assertions fail the test if no menu was
        // opened or it has already closed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Opens a filter menu and taps the label in its grid; the menu closes. */
    private static void pick(Activity screen, int filter, int grid, String label) throws Exception {
        click(screen.findViewById(filter));
        PopupWindow popup = latestPopup();
        // The options sit in a grid inside the popup, and its cells are filled asynchronously,
        // hence the wait.
        ViewGroup cells = popup.getContentView().findViewById(grid);
        waitFor(() -> cells.getChildCount() > 0);
        tapRow(cells, label);
        assertFalse(popup.isShowing());
    }

    /** Taps the row (its rows handle the click) that shows text. */
    private static void tapRow(ViewGroup list, String text) throws Exception {
        // waitFor until the row exists, then look it up again to click it, since the lambda's
        // result is not kept.
        waitFor(() -> rowOf(list, text) != null);
        click(rowOf(list, text));
    }

    /**
     * Returns the first child whose texts include text, or null if none does.
     */
    private static View rowOf(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Scrolls the list to its end and drags the refresh layout up, as a finger does. */
    private static void pullUp(View refresh, ListView list) {
        // Selecting the last row scrolls the list to its end, and the short idle lets the layout
        // settle before the drag.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // The drag starts 10 px above the bottom edge; with a height of 1000 it runs from y 990 to
        // 890 and then to 590, 400 px up within 30 ms.
        float y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 400, 0));
        // Idling runs the load that the release starts.
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A depth-first walk: each TextView comes before its children, EditTexts are skipped, and only
     * shown, non-empty texts are kept.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
