package community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.Server;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.Index.SelectActivity;
import tw.solvetro.android.view.Celllist;
import tw.solvetro.android.view.CitySortModel;
import zdyl.cust.android.R;

/** B3: pick a city, then a community, in SelectActivity as the home tab and the address screen open it. */
@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    @Before
    public void setUp() {
        Server.start();
        LocationClient.setDeviceCity(null);
    }

    @After
    public void tearDown() {
        LocationClient.setDeviceCity("深圳市");
    }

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
        waitFor(cities, 2);
        ListAdapter adapter = cities.getAdapter();
        for (int i = 1; i < adapter.getCount(); i++) {
            if (city.equals(((CitySortModel) adapter.getItem(i)).getName())) {
                shadowOf(cities).performItemClick(i);
            }
        }
        ListView communities = activity.findViewById(R.id.lv_community);
        waitFor(communities, 1);
        for (int i = 0; i < communities.getCount(); i++) {
            CommunityBean bean = ((Celllist) communities.getAdapter().getItem(i)).getBean();
            assertEquals(city, bean.getCity());
            if (community.equals(bean.getCommName())) {
                shadowOf(communities).performItemClick(i);
                ShadowLooper.idleMainLooper();
                return bean;
            }
        }
        throw new AssertionError(community + " not listed");
    }

    @Test
    public void pickedCommunityBecomesTheCurrentOne() throws InterruptedException {
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
        pick(activity, "深圳市", "阳光花园");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        CommunityBean stored = new CommunityModelImpl().getCommunity();
        assertEquals("阳光花园", stored.getCommName());
        assertEquals("44030001", stored.getCommID());
    }

    @Test
    public void selectModeReturnsTheCommunityWithoutStoringIt() throws InterruptedException {
        CommunityBean current = new CommunityModelImpl().getCommunity();
        Intent intent = new Intent().putExtra(SelectActivity.mIsSelect, true);
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        pick(activity, "广州市", "翠湖山庄");

        Intent result = shadowOf(activity).getResultIntent();
        CommunityBean returned = (CommunityBean) result.getSerializableExtra(SelectActivity.mCommunity);
        assertEquals("翠湖山庄", returned.getCommName());
        CommunityBean stored = new CommunityModelImpl().getCommunity();
        if (current == null) {
            assertNull(stored);
        } else {
            assertEquals(current.getCommID(), stored.getCommID());
        }
    }
}
