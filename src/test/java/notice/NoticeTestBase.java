/*
 * Shared helpers for these screen tests, built on touch.Screen. Before each test xUtils is
 * initialised and the server is started. call blocks on a ServiceApi request and unwraps its
 * response, and signIn uses call to log in and store the user, community and houses that the
 * screens read. texts collects a view tree's visible texts, and row uses it to find a list child
 * by text.
 */
package notice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import api.ServiceApi;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import server.Server;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import touch.Screen;

/** Starts xUtils and the server stand-in; signs 张伟 in to 阳光花园 with 1-1-101 current, as login and home do. */
abstract class NoticeTestBase extends Screen {

    @Before
    public void startServer() {
        // xUtils is initialised with the Robolectric application before every test, ahead of any
        // model save in signIn.
        x.Ext.init(RuntimeEnvironment.getApplication());
        Server.start();
    }

    /** The reply's data text; fails the test when Result is false. */
    static String call(Observable<String> request) {
        // Runs the request on the io scheduler and blocks for its first emission, so callers get
        // the server's answer synchronously.
        BaseResponse response = new Gson().fromJson(request.subscribeOn(Schedulers.io()).blockingFirst(), BaseResponse.class);
        // A false Result throws AssertionError carrying the data, so the test fails at the call
        // rather than later.
        if (!response.isResult()) throw new AssertionError("server refused: " + response.getData());
        return response.getData().toString();
    }

    static UserBean signIn() {
        // Logs in with fixed credentials, stores the returned user locally, then marks the app as
        // logged in.
        UserBean user = new Gson().fromJson(call(ServiceApi.login("13800138001", "123456")), UserBean.class);
        new UserModelImpl().saveOrUpdate(user);
        App2.getInstance().setLogin(true);
        // Community "1" is fetched and stored the same way, so screens reading the current
        // community find it.
        CommunityBean community = new Gson().fromJson(call(ServiceApi.getHouseCommunity("1")), CommunityBean.class);
        new CommunityModelImpl().saveOrUpdate(community);
        // The user is read back from UserModelImpl before its houses are set, and that copy is the
        // one returned.
        user = new UserModelImpl().getUser();
        // Bound rooms are fetched with an empty first argument, the user's id and mobile; the
        // TypeToken lets Gson build a typed list.
        List<HousesBean> houses = new Gson().fromJson(call(ServiceApi.getBindingRoomList("", user.getId(), user.getMobile())),
                new TypeToken<List<HousesBean>>() {
                }.getType());
        user.setBindCommunitys(houses);
        for (HousesBean house : houses) {
            // Room 1001 becomes the current house; the loop does not stop, so with several matches
            // the last wins, and with none no current house is set here.
            if (house.getRoomID().equals("1001")) user.setCurrBindCommunityBean(house);
        }
        return user;
    }

    /** The visible texts under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // EditText input is skipped, as are views not shown, including those under a hidden
        // parent; empty texts are dropped.
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth first in index order, which gives layout order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The child (a list row) of the list whose texts include text, or null. */
    static View row(ViewGroup list, String text) {
        // Only children attached now are checked, so a row scrolled out of a list is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }
}
