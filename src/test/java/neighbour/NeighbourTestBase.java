/*
 * Shared base for the neighbourhood tests. Before each test it binds xUtils to the Robolectric
 * application and starts the local Server. Its static helpers store the signed-in user and
 * community, read and fill views by id, and call the server's HTTP API directly to seed or check
 * data. The tests call signIn before building a screen, so it finds a user and a current community
 * when it starts.
 */
package neighbour;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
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

/** Starts xUtils and the server stand-in, signs a seed user in, drives screens by id. */
abstract class NeighbourTestBase extends Screen {
    /**
     * One shared Gson that turns the JSON strings in signIn into beans.
     */
    static final Gson GSON = new Gson();

    @Before
    public void startServer() {
        // xUtils is bound to the test application before any screen or model call that goes
        // through it.
        x.Ext.init(RuntimeEnvironment.getApplication());
        Server.start();
    }

    /** Signs seed user userId in, with community commId (of the seed) as the current one. */
    static void signIn(String userId, String commId, int corpId) {
        // The user bean holds only an id and a mobile built from userId; it is stored through the
        // app's own model so screens read it as after a login.
        new UserModelImpl().saveOrUpdate(GSON.fromJson("{\"Id\":\"" + userId + "\",\"Mobile\":\"1380013800" + userId + "\"}", UserBean.class));
        App2.getInstance().setLogin(true);
        // corpId goes in unquoted as a JSON number; the community's name is built from commId.
        new CommunityModelImpl().saveOrUpdate(GSON.fromJson("{\"Id\":\"" + commId + "\",\"CorpID\":" + corpId
                + ",\"CommName\":\"小区" + commId + "\"}", CommunityBean.class));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Calls the server stand-in as the app does; name=value pairs are URL-encoded here. */
    static JsonObject api(String method, String... nameValues) throws Exception {
        StringBuilder q = new StringBuilder();
        // Pairs are read two at a time, so nameValues must have even length. ("a","1","b","x y")
        // gives "?a=1&b=x+y", since URLEncoder turns a space into '+'.
        for (int i = 0; i < nameValues.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
        }
        // The call goes to /api/ plus the method on Server.PORT; an error status makes
        // getInputStream throw, which fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Server.PORT + "/api/" + method + q).openConnection();
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
        }
    }

    /** The data of a list reply. */
    static JsonArray list(String method, String... nameValues) throws Exception {
        // List replies carry their rows as a JSON string inside data, so that string is parsed a
        // second time into an array.
        return JsonParser.parseString(api(method, nameValues).get("data").getAsString()).getAsJsonArray();
    }
}
