/*
 * Robolectric UI tests of the launcher, the main tab activity and the home tab, run on a 360x640
 * dp xxhdpi screen against the test server's data. home signs in to community 1, starts
 * MainActivity and waits for the goods and notice replies; most tests begin from it. tile, last
 * and lastStarted tap a grid cell and read which screen was started. Each started screen is
 * checked by class name and intent extras rather than by running it.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static touch.Finger.tap;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.index.IndexFragment;
import cn.jpush.android.api.JPushInterface;
import com.hzblzx.miaodou.sdk.MiaodouKeyAgent;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Bind.BindCommunityActivity;
import tw.solvetro.android.ui.Index.MainActivity;
import tw.solvetro.android.ui.Index.SelectActivity;
import tw.solvetro.android.ui.Index.WelcomeActivity;
import tw.solvetro.android.ui.PayMent.PayMentActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.ui.Web.NewsWebView;
import zdyl.cust.android.R;

/** The launcher, the main tabs and the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeTest extends HomeTestBase {

    /**
     * Base of the page URLs the app builds for its web views; each expected Url extra is this plus
     * a path.
     */
    private static final String WEB = "http://127.0.0.1:18080/web/";

    /** Starts the main tabs signed in to 阳光花园 and waits for the home page's replies. */
    private static MainActivity home() throws Exception {
        signIn("13800138001", "123456", "1");
        MainActivity main = startMain();
        IndexFragment index = page(main, IndexFragment.class);
        View root = index.getView();
        // The wait ends only when goods have arrived and the notice list holds exactly two
        // entries, so later steps see both replies.
        waitFor(() -> ((ListView) root.findViewById(R.id.lv_goods)).getCount() > 0
                && ((ListView) root.findViewById(R.id.lv_notify)).getCount() == 2);
        return main;
    }

    private static View homeView(MainActivity main) {
        return page(main, IndexFragment.class).getView();
    }

    @Test
    public void splashOpensMainAfterThePermissionOrOnSkip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity waiting = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Skipping starts MainActivity at once and finishes the splash.
        click(waiting.findViewById(R.id.btn_break));
        assertEquals(MainActivity.class.getName(), lastStarted(waiting));
        assertTrue(waiting.isFinishing());

        // With location already granted, a fresh splash starts MainActivity during setup without
        // any tap.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WelcomeActivity granted = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), lastStarted(granted));
    }

    @Test
    public void tabsSwitchPagesInOrderAndBackAsksFirst() throws Exception {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // at start each tab shows its icon, and Home's label is the selected one
        for (int icon : new int[]{R.id.iv_index, R.id.iv_lease, R.id.iv_shop, R.id.iv_my, R.id.iv_neighbourhood}) {
            assertNotNull(((ImageView) main.findViewById(icon)).getDrawable());
        }
        assertEquals(main.getColor(R.color.main_selected_color), ((TextView) main.findViewById(R.id.tv_index)).getCurrentTextColor());
        int[] tabs = {R.id.ll_lease, R.id.ll_shop, R.id.ll_my, R.id.ll_neighbourhood, R.id.ll_index};
        // pages[i] is the pager page expected after tapping tabs[i]; the last tap returns to home,
        // page 0.
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // Back shows an exit confirmation dialog instead of finishing the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定要退出程序吗?"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeShowsTheCommunityAndSyncsTheBoundHouse() throws Exception {
        MainActivity main = home();
        View root = homeView(main);
        assertEquals("阳光花园", ((TextView) root.findViewById(R.id.tv_community)).getText().toString());
        assertEquals("阿伟", ((TextView) root.findViewById(R.id.tv_username)).getText().toString());
        // the announcement (type 2) comes before the news
        assertEquals("社区书画展开幕", texts(((ListView) root.findViewById(R.id.lv_notify)).getChildAt(0)).get(0));
        // Both counts come from the server's data: nine goods and ten grid cells.
        assertEquals(9, ((ListView) root.findViewById(R.id.lv_goods)).getCount());
        assertEquals(10, ((RecyclerView) root.findViewById(R.id.rl_index_view)).getAdapter().getItemCount());
        // the rooms bound to the user came back and the one in this community became current
        waitFor(() -> new UserModelImpl().getUser().getCurrBindCommunityBean() != null);
        // Room 1001 is this user's room in community 1, and App2 must also report a binding.
        assertEquals("1001", new UserModelImpl().getUser().getCurrBindCommunityBean().getRoomID());
        assertTrue(App2.getInstance().isBind());
        // the community name in the header opens the picker
        tap(root.findViewById(R.id.tv_community));
        assertEquals(SelectActivity.class.getName(), lastStarted(main));
    }

    @Test
    public void bannerNoticeAndGoodsOpenTheirPages() throws Exception {
        MainActivity main = home();
        View root = homeView(main);
        ViewPager banner = ((tw.solvetro.android.view.ConvenientBanner) root.findViewById(R.id.convenientBanner)).getViewPager();
        // The first banner page opens the first notice in MyWebViewActivity with the state extra
        // zdyl.
        click(banner.getChildAt(0));
        Intent web = last(main);
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WEB + "Notice/NoticeView/1", web.getStringExtra("Url"));
        assertEquals("zdyl", web.getStringExtra("state"));

        // an empty NoticeType opens the community's article page
        ListView notices = root.findViewById(R.id.lv_notify);
        // The first notice row opens NewsWebView with InfoId=4 for community 1.
        notices.performItemClick(notices.getChildAt(0), 0, 0);
        Intent news = last(main);
        assertEquals(NewsWebView.class.getName(), news.getComponent().getClassName());
        assertEquals(WEB + "CommunityInfo/CommunityInfoDetail?CommunityId=1&InfoId=4", news.getStringExtra("Url"));

        ListView goods = root.findViewById(R.id.lv_goods);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        // The first goods row starts a screen carrying GoodsID 1.
        assertEquals("1", last(main).getStringExtra("GoodsID"));

        click(root.findViewById(R.id.tv_more));
        // The notices screen is checked by its class name string only.
        assertEquals("tw.solvetro.android.ui.Notify.NotifyActivity", lastStarted(main));
    }

    @Test
    public void signInAddsPointsOncePerDay() throws Exception {
        MainActivity main = home();
        View signIn = homeView(main).findViewById(R.id.ll_sign_in);
        tap(signIn);
        // The first tap shows a dialog containing +5; a second tap on the same view gives the
        // already-signed-in toast.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("+5"));
        assertEquals("今天已经签到过了", clickForToast(signIn));
    }

    @Test
    public void parkingLotsArmFromTheGrid() throws Exception {
        MainActivity main = home();
        RecyclerView grid = homeView(main).findViewById(R.id.rl_index_view);
        tile(grid, "撤防布防");
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("A-019 (D01)"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the zone "A-018,A-019" is split into its lots, the first one chosen
        assertTrue(texts(dialog).containsAll(java.util.Arrays.asList("A-018 (D01)", "A-019 (D01)", "B-003 (D02)")));
        // Tapping tv_on acts on the chosen lot, and the toast reports success.
        assertEquals("操作成功", clickForToast(dialog.findViewById(R.id.tv_on)));
    }

    @Test
    public void gridChecksLoginAndBindingBeforePayment() throws Exception {
        // With only a community chosen and nobody signed in, payment asks for login first.
        chooseCommunity("1");
        MainActivity tourist = startMain();
        tile(homeView(tourist).findViewById(R.id.rl_index_view), "在线缴费");
        assertEquals(LoginActivity.class.getName(), lastStarted(tourist));

        // user 3's only room is locked, so nothing is bound in this community
        signIn("13700137003", "wq888888", "1");
        MainActivity unbound = startMain();
        tile(homeView(unbound).findViewById(R.id.rl_index_view), "在线缴费");
        assertEquals(BindCommunityActivity.class.getName(), lastStarted(unbound));

        // home signs in the user whose room 1001 becomes bound once the rooms reply arrives;
        // waiting for isBind keeps the tap from coming before that.
        MainActivity bound = home();
        waitFor(() -> App2.getInstance().isBind());
        tile(homeView(bound).findViewById(R.id.rl_index_view), "在线缴费");
        assertEquals(PayMentActivity.class.getName(), lastStarted(bound));
    }

    /** Taps the grid cell named name (cells off screen are bound as the grid binds them). */
    @SuppressWarnings("unchecked")
    private static void tile(RecyclerView grid, String name) throws Exception {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, so cells the grid never laid
            // out can still be matched; the first cell whose texts contain name is clicked.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (texts(holder.itemView).contains(name)) {
                click(holder.itemView);
                return;
            }
        }
        // Reached only when no position's cell shows name.
        throw new AssertionError("no tile " + name);
    }

    /** The latest screen started (the queue of started screens is emptied). */
    private static Intent last(android.app.Activity activity) {
        Intent last = null;
        // Draining the queue means each call sees only screens started since the previous call;
        // intents without a component are skipped.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null) last = i;
        }
        assertNotNull(last);
        return last;
    }

    private static String lastStarted(android.app.Activity activity) {
        return last(activity).getComponent().getClassName();
    }

    @Test
    public void hotlineDialsOrCopiesTheKeepersNumber() throws Exception {
        home();
        // The first launch stores the bound house, and the test waits for it before launching
        // again.
        waitFor(() -> new UserModelImpl().getUser().getCurrBindCommunityBean() != null);
        // on the next launch the bound house is known, and its building's keepers come with the resume
        MainActivity main = startMain();
        settle();
        // 联系管家 lists the building's keepers
        tap(homeView(main).findViewById(R.id.bt_keeper));
        // The popup's texts are joined so the number can be found inside a longer line.
        assertTrue(String.join(" ", texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())).contains("13911110001"));
        RecyclerView grid = homeView(main).findViewById(R.id.rl_index_view);
        tile(grid, "服务热线");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("13911110001", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // With CALL_PHONE granted, confirming starts a dial intent for the keeper's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(dialog.findViewById(R.id.tv_sure));
        Intent dial = null;
        // Unlike last, this keeps the final intent whether or not it has a component.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) dial = i;
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110001", dial.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(dialog.findViewById(R.id.tv_sure));
        // The denial is delivered by hand with the request code the activity used, and -1 is
        // PackageManager.PERMISSION_DENIED; on denial the number goes to the clipboard instead.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13911110001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** 一键开门 scans with the keys the resume fetched; the lock of a key in range opens. */
    @Test
    public void oneKeyOpensTheMiaodouLockInRange() throws Exception {
        home();
        waitFor(() -> new UserModelImpl().getUser().getCurrBindCommunityBean() != null);
        // on the next launch the bound house is known, and its keys come with the resume
        MiaodouKeyAgent.keyList = new java.util.ArrayList<>();
        MainActivity main = startMain();
        waitFor(() -> MiaodouKeyAgent.keyList.size() == 2);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth has to be on for the scan to run.
        shadowOf(adapter).setEnabled(true);
        // the phone can play the app's success sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        tile(homeView(main).findViewById(R.id.rl_index_view), "一键开门");
        BluetoothDevice lock = adapter.getRemoteDevice("0C:1C:57:00:01:01");
        // The scan reports a device named MD440301 at -50 dBm with an empty record.
        shadowOf(lock).setName("MD440301");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(lock, -50, new byte[0]);
        waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tappedPushOpensItsNoticeOrTheMainTabs() {
        Application app = RuntimeEnvironment.getApplication();
        chooseCommunity("1");
        // Notification 7 with command NEWS_COMMUNITY and infoid 1 opens that article of the chosen
        // community in MyWebViewActivity.
        JPushInterface.notificationOpened(app, 7, "{\"command\":\"NEWS_COMMUNITY\",\"infoid\":\"1\"}");
        ShadowLooper.idleMainLooper();
        // The screen is started from the application context, so it is read from the application's
        // queue.
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(WEB + "CommunityInfo/CommunityInfoDetail?CommunityId=1&InfoId=1", news.getStringExtra("Url"));

        // With no extras, notification 8 opens the main tabs and passes its id along.
        JPushInterface.notificationOpened(app, 8, null);
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(8, main.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
    }
}
