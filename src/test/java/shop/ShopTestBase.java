/*
 * Base for the shop tests, built on Screen's waiting and clicking helpers. Before each test it
 * initialises xUtils and starts the local test server. It also saves user 1 and community 1 and
 * marks the app as logged in, so screens that call the server have a signed-in user. The static
 * helpers lay out lists to read row texts, wait for the next toast from a toast count, drag a view
 * up, and call the server's API over HTTP to seed or check data.
 */
package shop;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import server.Server;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import touch.Screen;

/** Starts xUtils and the server stand-in, signs seed user 1 in at 阳光花园 (community 1, corp 1495). */
abstract class ShopTestBase extends Screen {
    /**
     * One Gson is shared for parsing server replies and for building the seed user and community
     * beans.
     */
    static final Gson GSON = new Gson();

    @Before
    public void startServer() {
        x.Ext.init(RuntimeEnvironment.getApplication());
        Server.start();
        // The Id 1 saved here is the userId that every test passes to its api calls.
        new UserModelImpl().saveOrUpdate(GSON.fromJson("{\"Id\":\"1\",\"Mobile\":\"13800138001\"}", UserBean.class));
        new CommunityModelImpl().saveOrUpdate(GSON.fromJson("{\"Id\":\"1\",\"CommID\":\"44030001\",\"CorpID\":1495,\"CommName\":\"阳光花园\"}", CommunityBean.class));
        App2.getInstance().setLogin(true);
    }

    static String nextToast(int before) throws Exception {
        // before is the toast count taken ahead of the action; waiting for the count to pass it
        // stops an older toast from being returned.
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of each bound row's view with that id, in order (rows are laid out first). */
    static List<String> texts(RecyclerView list, int id) {
        // An exact 480 by 20000 px measure and layout makes the RecyclerView bind rows down to
        // that height, so a list of a dozen rows is read whole. A row lacking the id throws
        // NullPointerException, and a non-TextView throws ClassCastException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Drags the view up by 300 px from its middle, as a pull-up to load more. */
    static void pullUp(View view) {
        // Worked example: for a view 800 px high the drag starts at y 550, passes 400 and ends at
        // 250, 300 px up in all.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f + 150;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - 300, 0));
        // Idling the main looper lets the refresh view act on the gesture before the caller starts
        // waiting on the list.
        ShadowLooper.idleMainLooper();
    }

    /** A call on the server stand-in, as the app's calls go (for setting up and checking what it stored). */
    static String api(String method, String... nameValues) throws Exception {
        StringBuilder q = new StringBuilder();
        // nameValues alternates names and values, and an odd count throws
        // ArrayIndexOutOfBoundsException. For example ("getShopCartCount", "userId", "1") gives
        // /api/getShopCartCount?userId=1. Only values are URL-encoded, as UTF-8.
        for (int i = 0; i < nameValues.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Server.PORT + "/api/" + method + q).openConnection();
        // HttpURLConnection's getInputStream throws IOException on an error status, so a failed
        // call fails the test; the whole body is decoded as UTF-8.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
