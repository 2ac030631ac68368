package payment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import server.Server;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.PermissionModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import touch.Screen;

/** Starts xUtils and the server stand-in, signs a seed user in with a current house, drives screens by id. */
abstract class PaymentTestBase extends Screen {
    static final Gson GSON = new Gson();

    @Before
    public void startServer() {
        x.Ext.init(RuntimeEnvironment.getApplication());
        Server.start();
    }

    static HousesBean house(String commId, String commName, String roomId, String roomSign, String custId, String custName) {
        return GSON.fromJson("{\"CommunityID\":\"" + commId + "\",\"CommName\":\"" + commName + "\",\"RoomID\":\"" + roomId
                + "\",\"RoomSign\":\"" + roomSign + "\",\"CustID\":\"" + custId + "\",\"CustName\":\"" + custName + "\"}", HousesBean.class);
    }

    static final HousesBean ROOM_1001 = house("1", "阳光花园", "1001", "1-1-101", "5001", "张伟");
    static final HousesBean ROOM_1003 = house("1", "阳光花园", "1003", "1-1-201", "5003", "李娜");
    static final HousesBean ROOM_2001 = house("2", "碧海湾小区", "2001", "A-1-1501", "6001", "张伟");

    /** Signs user userId in, in community commId (corpId), with these houses; the first is current. */
    static void signIn(String userId, String commId, int corpId, HousesBean... houses) {
        UserBean user = GSON.fromJson("{\"Id\":\"" + userId + "\",\"Mobile\":\"1380013800" + userId + "\"}", UserBean.class);
        new UserModelImpl().saveOrUpdate(user);
        new CommunityModelImpl().saveOrUpdate(GSON.fromJson("{\"Id\":\"" + commId + "\",\"CorpID\":" + corpId
                + ",\"CommName\":\"小区" + commId + "\",\"Tel\":\"0755-26881234\"}", CommunityBean.class));
        new PermissionModelImpl().updatePermission(GSON.fromJson("{\"AliPay\":true,\"WChatPay\":true,\"UnionPay\":true}", PermissionBean.class));
        user = new UserModelImpl().getUser();
        user.setBindCommunitys(Arrays.asList(houses));
        user.setCurrBindCommunityBean(houses[0]);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the looper until a new toast shows, and gives its text. */
    static String nextToast(int before) throws Exception {
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity of that class the given one started, passing over others it started before. */
    static Intent nextStarted(Activity activity, Class<?> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** GET on the server stand-in, as the app's calls go (for checking what it stored). */
    static String api(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Server.PORT + "/api/" + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
