package house;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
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

/** Starts xUtils and the server stand-in; signs a user in as the login and home screens do. */
abstract class HouseTestBase extends Screen {

    @Before
    public void startServer() {
        x.Ext.init(RuntimeEnvironment.getApplication());
        Server.start();
    }

    /** The reply's data text; fails the test when Result is false. */
    static String call(Observable<String> request) {
        BaseResponse response = new Gson().fromJson(request.subscribeOn(Schedulers.io()).blockingFirst(), BaseResponse.class);
        if (!response.isResult()) throw new AssertionError("server refused: " + response.getData());
        return response.getData().toString();
    }

    /**
     * Logs in (the login screen's work), picks the community and keeps the user's bound houses with
     * the one in currentRoomId as current (the home tab's work).
     */
    static UserBean signIn(String mobile, String pwd, String communityId, String currentRoomId) {
        UserBean user = new Gson().fromJson(call(ServiceApi.login(mobile, pwd)), UserBean.class);
        new UserModelImpl().saveOrUpdate(user);
        App2.getInstance().setLogin(true);
        CommunityBean community = new Gson().fromJson(call(ServiceApi.getHouseCommunity(communityId)), CommunityBean.class);
        new CommunityModelImpl().saveOrUpdate(community);
        user = new UserModelImpl().getUser();
        user.setBindCommunitys(houses(user));
        for (HousesBean house : houses(user)) {
            if (house.getRoomID().equals(currentRoomId)) user.setCurrBindCommunityBean(house);
        }
        return user;
    }

    /** The rooms the server has bound to the user. */
    static List<HousesBean> houses(UserBean user) {
        return new Gson().fromJson(call(ServiceApi.getBindingRoomList("", user.getId(), user.getMobile())),
                new TypeToken<List<HousesBean>>() {
                }.getType());
    }

    static List<String> roomIds(UserBean user) {
        List<String> ids = new ArrayList<>();
        for (HousesBean house : houses(user)) ids.add(house.getRoomID());
        return ids;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The visible texts under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The child (a list row) of the list whose texts include text, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the ListView row that shows text. */
    static void clickRow(android.widget.ListView list, String text) {
        View row = row(list, text);
        if (row == null) throw new AssertionError("no row " + text + " in " + texts(list));
        list.performItemClick(row, list.getPositionForView(row), 0);
        ShadowLooper.idleMainLooper();
    }

    /** The view under root whose text is exactly text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
