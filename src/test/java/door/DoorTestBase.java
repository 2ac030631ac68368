/*
 * Shared setup and helpers for the door tests. Before each test xUtils is initialized on the
 * Robolectric application and Server is started. signIn chains the login, community and bound-room
 * requests through ServiceApi, unwraps each reply with call and stores the results through the
 * user and community models. texts and row read a screen by walking its view tree for visible
 * text.
 */
package door;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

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

/** Starts xUtils and the server stand-in; signs a user in as the login and home screens do. */
abstract class DoorTestBase extends Screen {

    @Before
    public void startServer() {
        x.Ext.init(RuntimeEnvironment.getApplication());
        Server.start();
    }

    static String call(Observable<String> request) {
        // subscribeOn moves the request to the io scheduler, and blockingFirst holds the test
        // thread until the first reply string arrives; that string is parsed as a BaseResponse
        // envelope.
        BaseResponse response = new Gson().fromJson(request.subscribeOn(Schedulers.io()).blockingFirst(), BaseResponse.class);
        // A refused reply fails the test at once with the server's data as the message, so callers
        // only receive data from accepted replies.
        if (!response.isResult()) throw new AssertionError("server refused: " + response.getData());
        return response.getData().toString();
    }

    /** Logs in, picks the community and makes the bound room currentRoomId the current house. */
    static UserBean signIn(String mobile, String pwd, String communityId, String currentRoomId) {
        UserBean user = new Gson().fromJson(call(ServiceApi.login(mobile, pwd)), UserBean.class);
        new UserModelImpl().saveOrUpdate(user);
        App2.getInstance().setLogin(true);
        new CommunityModelImpl().saveOrUpdate(new Gson().fromJson(call(ServiceApi.getHouseCommunity(communityId)), CommunityBean.class));
        // The user is read back from the model after saving, and the rooms are attached to that
        // instance.
        user = new UserModelImpl().getUser();
        HousesBean[] houses = new Gson().fromJson(call(ServiceApi.getBindingRoomList("", user.getId(), user.getMobile())), HousesBean[].class);
        user.setBindCommunitys(java.util.Arrays.asList(houses));
        for (HousesBean house : houses) {
            // When no room matches, as with currentRoomId "", the current house stays unset; with
            // duplicate room ids the last match wins.
            if (house.getRoomID().equals(currentRoomId)) user.setCurrBindCommunityBean(house);
        }
        return user;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Only TextViews that are shown count, so hidden branches add nothing; the walk is depth
        // first in child order, which gives the order that texts asserts compare against.
        if (view instanceof TextView && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The list row that shows text, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only direct children are checked, so for a ListView only the rows currently laid out
            // can be found.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }
}
