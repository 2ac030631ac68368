/*
 * Runs SelectActivity against the started server with no device city, so the city list opens with
 * a failed-location header. The helpers poll the main looper until lists or notices appear, tap a
 * city and then a community by name, and take the next started screen of a given class. One test
 * checks the failed header, one checks that a normal pick stores the community and restarts the
 * main tabs on it (also from My), and one checks that select mode returns the community without
 * changing the stored one.
 */
package community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static touch.Finger.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import api.ServiceApi;
import io.reactivex.schedulers.Schedulers;
import server.Server;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Index.MainActivity;
import tw.solvetro.android.ui.Index.SelectActivity;
import tw.solvetro.android.view.Celllist;
import tw.solvetro.android.view.CitySortModel;
import zdyl.cust.android.R;

/** Pick a city, then a community, in SelectActivity as the home tab, My and the address screen open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SelectActivityTest {

    @Before
    public void setUp() {
        Server.start();
        // Clears the device city so location fails; tearDown puts 深圳市 back, since the setting is
        // static and outlives this test.
        LocationClient.setDeviceCity(null);
    }

    @After
    public void tearDown() {
        LocationClient.setDeviceCity("深圳市");
    }

    /**
     * Lists fill from background answers, so this idles the main looper every 10 ms for up to 10 s
     * and fails if fewer than count rows have arrived.
     */
    private static void waitFor(ListView list, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (list.getCount() < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("list did not fill", list.getCount() >= count);
    }

    /** Taps the city row named city, waits for its communities and taps the one named community. */
    private static CommunityBean pick(Activity activity, String city, String community) throws InterruptedException {
        ListView cities = activity.findViewById(R.id.lv_city);
        // At least the header row plus one city.
        waitFor(cities, 2);
        ListAdapter adapter = cities.getAdapter();
        // Starts at 1 to skip row 0, the location header.
        for (int i = 1; i < adapter.getCount(); i++) {
            if (city.equals(((CitySortModel) adapter.getItem(i)).getName())) {
                // Does not break out, so every row with the name gets clicked.
                shadowOf(cities).performItemClick(i);
            }
        }
        ListView communities = activity.findViewById(R.id.lv_community);
        waitFor(communities, 1);
        for (int i = 0; i < communities.getCount(); i++) {
            CommunityBean bean = ((Celllist) communities.getAdapter().getItem(i)).getBean();
            // Every community before the match must belong to the picked city.
            assertEquals(city, bean.getCity());
            if (community.equals(bean.getCommName())) {
                shadowOf(communities).performItemClick(i);
                // Lets the pick's result and finish settle before the caller checks them.
                ShadowLooper.idleMainLooper();
                return bean;
            }
        }
        throw new AssertionError(community + " not listed");
    }

    /** The next screen that the activity started. */
    private static Intent started(Activity activity, Class<? extends Activity> screen) {
        // Drains started intents in order until one targets screen; the skipped intents are
        // consumed and lost.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        throw new AssertionError("did not start " + screen.getSimpleName());
    }

    /** Whether a text under view reads text. */
    private static boolean shows(View view, String text) {
        // contentEquals compares the text with any CharSequence, spanned text included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        // Searches the children depth-first and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The main tabs as the picker starts them, once Home shows the notice. */
    private static MainActivity mainShowing(SelectActivity picker, String notice) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(picker, MainActivity.class)).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // Polls the same way as waitFor, up to 10 s, until Home's notify list shows the notice.
        while (!shows(main.findViewById(R.id.lv_notify), notice) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("Home does not show " + notice, shows(main.findViewById(R.id.lv_notify), notice));
        return main;
    }

    @Test
    public void failedLocationIsNoCityToPick() throws InterruptedException {
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
        ListView cities = activity.findViewById(R.id.lv_city);
        waitFor(cities, 2);
        // Row 0 of the city list is the location header.
        View header = cities.getChildAt(0);
        assertTrue(shows(header, "获取定位失败"));
        // Tapping the failed header leaves the screen on the city title.
        tap(header);
        assertTrue(shows(activity.findViewById(R.id.tv_title), "选择城市"));
    }

    @Test
    public void pickedCommunityBecomesTheCurrentOneAndHomeShowsIt() throws InterruptedException {
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
        pick(activity, "深圳市", "阳光花园");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        CommunityBean stored = new CommunityModelImpl().getCommunity();
        assertEquals("阳光花园", stored.getCommName());
        // The stored id is the one the server gives for 阳光花园.
        assertEquals("44030001", stored.getCommID());
        MainActivity main = mainShowing(activity, "社区书画展开幕");
        // signed in, as the login screen leaves it
        BaseResponse login = new Gson().fromJson(ServiceApi.login("13800138001", "123456").subscribeOn(Schedulers.io()).blockingFirst(), BaseResponse.class);
        new UserModelImpl().saveOrUpdate(new Gson().fromJson(login.getData().toString(), UserBean.class));
        App2.getInstance().setLogin(true);

        // My's 当前小区 row opens the picker; the main tabs start again on the community picked there
        tap(main.findViewById(R.id.ll_my));
        tap(main.findViewById(R.id.rl_community));
        // Builds a fresh picker from the intent that My started.
        SelectActivity fromMy = Robolectric.buildActivity(SelectActivity.class, started(main, SelectActivity.class)).setup().get();
        pick(fromMy, "深圳市", "碧海湾小区");
        assertEquals("44030002", new CommunityModelImpl().getCommunity().getCommID());
        MainActivity reloaded = mainShowing(fromMy, "电梯年检公告");
        // The reloaded Home no longer shows the first community's notice.
        assertEquals(false, shows(reloaded.findViewById(R.id.lv_notify), "社区书画展开幕"));
    }

    @Test
    public void selectModeReturnsTheCommunityWithoutStoringIt() throws InterruptedException {
        CommunityBean current = new CommunityModelImpl().getCommunity();
        // The mIsSelect extra puts the picker in select mode.
        Intent intent = new Intent().putExtra(SelectActivity.mIsSelect, true);
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        pick(activity, "广州市", "翠湖山庄");
        // the letter index spells every name
        Celllist row = (Celllist) ((ListView) activity.findViewById(R.id.lv_community)).getAdapter().getItem(0);
        // The first community row carries its sort letter, C here.
        assertEquals("C", row.getSortLetters());

        Intent result = shadowOf(activity).getResultIntent();
        CommunityBean returned = (CommunityBean) result.getSerializableExtra(SelectActivity.mCommunity);
        assertEquals("翠湖山庄", returned.getCommName());
        CommunityBean stored = new CommunityModelImpl().getCommunity();
        // Either nothing was stored before and nothing is now, or the stored id is unchanged.
        if (current == null) {
            assertNull(stored);
        } else {
            assertEquals(current.getCommID(), stored.getCommID());
        }
    }
}
