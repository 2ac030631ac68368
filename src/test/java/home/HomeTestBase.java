/*
 * Base class for the home-screen tests. Before each test it sets xUtils up on the Robolectric
 * application, starts the local server, and leaves the app signed out. Test setup goes through
 * ServiceApi: call blocks until the reply arrives and returns its data only when the server
 * accepted the request. signIn chains login, saving the user, the login flag and chooseCommunity,
 * in the order the app's own screens do them. The remaining helpers find pages, rows and texts in
 * the view tree, and settle pumps the main looper for replies.
 */
package home;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ServiceApi;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import server.Server;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Index.MainActivity;
import touch.Screen;

/** Starts xUtils and the server stand-in; signs in as the login screen does; finds views by text. */
abstract class HomeTestBase extends Screen {

    @Before
    public void startServer() {
        // xUtils is initialised against the application Robolectric gives this test before any
        // model call below runs, since the user model calls come after it.
        x.Ext.init(RuntimeEnvironment.getApplication());
        Server.start();
        // each test starts signed out, as a fresh install
        new UserModelImpl().delUser();
        // The flags are reset together with the deleted user so that the singleton's state agrees
        // with an empty user store.
        App2.getInstance().setLogin(false);
        App2.getInstance().setBind(false);
    }

    /**
     * Subscribes on the io scheduler and blocks with blockingFirst until the first reply, then
     * parses it with Gson. A refused request fails the test with the server's data rather than
     * returning it; an accepted one returns the data as a string for the caller to parse again.
     */
    static String call(Observable<String> request) {
        BaseResponse response = new Gson().fromJson(request.subscribeOn(Schedulers.io()).blockingFirst(), BaseResponse.class);
        if (!response.isResult()) throw new AssertionError("server refused: " + response.getData());
        return response.getData().toString();
    }

    /** Logs the user in (the login screen's work) and keeps the community (the city picker's work). */
    static UserBean signIn(String mobile, String pwd, String communityId) {
        // The user is saved before the login flag is set and before the community is chosen. The
        // value returned is re-read from the store, so callers get what the app will later load.
        UserBean user = new Gson().fromJson(call(ServiceApi.login(mobile, pwd)), UserBean.class);
        new UserModelImpl().saveOrUpdate(user);
        App2.getInstance().setLogin(true);
        chooseCommunity(communityId);
        return new UserModelImpl().getUser();
    }

    /**
     * Fetches the community by id and saves it through CommunityModelImpl, where the screens read
     * the current community.
     */
    static void chooseCommunity(String communityId) {
        CommunityBean community = new Gson().fromJson(call(ServiceApi.getHouseCommunity(communityId)), CommunityBean.class);
        new CommunityModelImpl().saveOrUpdate(community);
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        // Returns the first fragment of the given class the activity's fragment manager holds, and
        // fails the test when none has been added.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no page " + type);
    }

    /** Lets the main looper run for a second, for replies nothing on screen waits for. */
    static void settle() throws InterruptedException {
        // Runs for about one second of wall time. Each pass advances the main looper by 10 ms and
        // sleeps 10 ms, so about 100 passes let background replies post to the main thread and
        // run.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            // Only TextViews with non-empty text are kept. Parents come before children in tree
            // order, and that order is what the tests' list comparisons rely on.
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The direct child of the list or grid that shows text. */
    static View row(ViewGroup list, String text) {
        // Only direct children are checked. The match is exact (List.contains on whole texts), so
        // "1-1-101" does not match "1-1-1010"; a miss fails with every text in the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
