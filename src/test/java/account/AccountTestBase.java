package account;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;


import server.Server;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.model.impl.UserModelImpl;
import touch.Screen;

/** Starts xUtils and the server stand-in; drives screens by id. */
abstract class AccountTestBase extends Screen {

    @Before
    public void startServer() {
        x.Ext.init(RuntimeEnvironment.getApplication());
        Server.start();
        // x.app() keeps the first test's application, so the sign-in state it holds carries over.
        App2.getInstance().setLogin(false);
        new UserModelImpl().delUser();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    static String clickForToast(Activity activity, int id) throws Exception {
        return clickForToast(activity.findViewById(id));
    }
}
