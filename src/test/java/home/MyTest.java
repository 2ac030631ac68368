/*
 * Tests the My tab and login persistence on a fixed screen size. myPage switches to the tab and
 * returns its fragment view, badge reads the count drawn beside an icon, and last drains the
 * intents the activity started. The tests cover badges and profile text after orders are added, a
 * login through the real screen that is still there at the next launch through the splash, which
 * entries send a signed-out user to login, and a logout that clears the stored user and the push
 * alias.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static touch.Finger.tap;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import api.ServiceApi;
import app.index.MyFragment;
import cn.jpush.android.api.JPushInterface;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Index.MainActivity;
import tw.solvetro.android.ui.Index.WelcomeActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import zdyl.cust.android.R;

/** The My tab and staying signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyTest extends HomeTestBase {

    /**
     * The My tab is the fourth ViewPager page (index 3). The assert makes sure the tap really
     * switched pages before the fragment's view is returned.
     */
    private static View myPage(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.ll_my));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        return page(main, MyFragment.class).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the badge drawn over the icon (the badge view comes right after it). */
    private static String badge(View root, int iconId) {
        // This depends on the layout putting the badge TextView as the very next sibling of the
        // icon. If the layout changes, this reads the wrong view or fails the cast.
        View icon = root.findViewById(iconId);
        android.view.ViewGroup parent = (android.view.ViewGroup) icon.getParent();
        return ((TextView) parent.getChildAt(parent.indexOfChild(icon) + 1)).getText().toString();
    }

    /**
     * Drains every started intent queued on the activity and keeps the last one that names a
     * component, skipping implicit ones. It returns null when none was started. Draining means a
     * later call sees only starts made after this one.
     */
    private static Intent last(MainActivity main) {
        Intent last = null;
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            if (i.getComponent() != null) last = i;
        }
        return last;
    }

    @Test
    public void profileAndOrderBadges() throws Exception {
        UserBean user = signIn("13800138001", "123456", "1");
        // the seed holds one order of the user to receive and one to evaluate; two more to pay
        for (int i = 0; i < 2; i++) {
            // Each order must be accepted, or call fails the test here, before the main screen is
            // built.
            call(ServiceApi.createOfflineBusinessOrder(user.getId(), "<Product><Id>1</Id><Quantity>2</Quantity></Product>", "1",
                    "", "张伟", "1栋101", user.getMobile(), 1495, 0));
        }
        View my = myPage(startMain());
        // The badges fill in after server replies. Once the to-pay badge reads 2, the other fields
        // are checked without further waiting.
        waitFor(() -> badge(my, R.id.iv_wait_pay).equals("2"));
        assertEquals("1", badge(my, R.id.iv_wait_goods));
        assertEquals("1", badge(my, R.id.iv_wait_evaluation));
        assertEquals("阿伟", text(my, R.id.tv_username));
        // The community text comes from the community signIn saved through chooseCommunity.
        assertEquals("阳光花园", text(my, R.id.tv_community));
    }

    /** The user who logged in and the community chosen are there again at the next launch. */
    @Test
    public void stayingSignedInAcrossLaunches() throws Exception {
        // The real login screen is used here instead of signIn, so the app's own path for saving
        // the user is what persists.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_mobile)).setText("13800138001");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("123456");
        Thread.sleep(350);
        click(login.findViewById(R.id.btn_login));
        // The login screen finishing marks the server's acceptance and the saving of the user.
        waitFor(login::isFinishing);
        // The login screen picks no community, so one is saved the way the city picker would.
        chooseCommunity("1");
        login.finish();

        // The splash is built fresh, as a new launch would be. Tapping btn_break skips its wait,
        // and the intent it starts is passed on so MainActivity gets the splash's extras.
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(splash.findViewById(R.id.btn_break));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View my = myPage(main);
        waitFor(() -> "阿伟".equals(text(my, R.id.tv_username)));
        assertEquals("阳光花园", text(my, R.id.tv_community));
        // Null means the relaunched main screen started no explicit activity, so nothing sent the
        // user back to login.
        assertEquals(null, last(main));
    }

    @Test
    public void entriesNeedLoginExceptAbout() throws Exception {
        // setUp left the app signed out; only a community is saved here.
        chooseCommunity("1");
        MainActivity main = startMain();
        View my = myPage(main);
        // While signed out, the store entry opens LoginActivity, and the community text stays as
        // it was.
        click(my.findViewById(R.id.rl_store));
        assertEquals(LoginActivity.class.getName(), last(main).getComponent().getClassName());
        assertEquals("阳光花园", text(my, R.id.tv_community));
        Thread.sleep(400); // xUtils drops a second tap within 300 ms
        click(my.findViewById(R.id.rl_about));
        Intent about = last(main);
        assertEquals(MyWebViewActivity.class.getName(), about.getComponent().getClassName());
        // The about page URL carries the saved community's id.
        assertEquals("http://127.0.0.1:18080/web/CommunityInfo/CommunityIntroduce?CommunityId=1", about.getStringExtra("Url"));

        // After signing in, a new main screen is built so it reads the signed-in state on
        // creation.
        signIn("13800138001", "123456", "1");
        MainActivity signedIn = startMain();
        Thread.sleep(400);
        click(myPage(signedIn).findViewById(R.id.ll_wait_goods));
        Intent orders = last(signedIn);
        assertEquals("tw.solvetro.android.ui.Shop.MyOrderActivity", orders.getComponent().getClassName());
        // The default 0 makes a missing extra fail instead of passing.
        assertEquals(3, orders.getIntExtra("MyOrderType", 0));
    }

    @Test
    public void logoutClearsUserAndAlias() throws Exception {
        signIn("13800138001", "123456", "1");
        View my = myPage(startMain());
        // The push alias is set after sign-in without anything to wait on, so the test waits for
        // it first; otherwise the later empty-alias check would prove nothing.
        waitFor(() -> !JPushInterface.getAlias().isEmpty());
        click(my.findViewById(R.id.rl_logout));
        // On this confirmation dialog the negative button is the one that carries out the logout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted to the main looper before the results are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("", JPushInterface.getAlias());
        assertNull(new UserModelImpl().getUser());
        // Both the name and the logout entry fall back to the guest text from resources.
        assertEquals(my.getContext().getString(R.string.my_tourists), text(my, R.id.tv_username));
        assertEquals(my.getContext().getString(R.string.my_tourists), text(my, R.id.tv_logout));
    }
}
