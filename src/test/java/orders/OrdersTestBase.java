package orders;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import server.Server;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import touch.Screen;

/** Starts xUtils and the server stand-in; signs a seed user in at 阳光花园 (community 1, corp 1495). */
abstract class OrdersTestBase extends Screen {
    static final Gson GSON = new Gson();

    @Before
    public void startServer() {
        x.Ext.init(RuntimeEnvironment.getApplication());
        Server.start();
    }

    static void signIn(String userId) {
        new UserModelImpl().saveOrUpdate(GSON.fromJson("{\"Id\":\"" + userId + "\"}", UserBean.class));
        new CommunityModelImpl().saveOrUpdate(GSON.fromJson("{\"Id\":\"1\",\"CommID\":\"44030001\",\"CorpID\":1495,\"CommName\":\"阳光花园\"}", CommunityBean.class));
        App2.getInstance().setLogin(true);
    }

    static String nextToast(int before) throws Exception {
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list's rows, laid out (ListView builds its rows only then). */
    static ListView laidOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    /** The laid-out row whose view with that id shows the text, or null. */
    static View row(ListView list, int id, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(id) != null && text(row, id).contains(text)) return row;
        }
        return null;
    }

    /** A call on the server stand-in, as the app's calls go (to set up and to check what it stored). */
    static String api(String method, String... nameValues) throws Exception {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < nameValues.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Server.PORT + "/api/" + method + q).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The data list of an enveloped reply. */
    static JsonArray list(String reply) {
        return GSON.fromJson(GSON.fromJson(reply, JsonObject.class).get("data").getAsString(), JsonArray.class);
    }
}
