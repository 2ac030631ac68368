/*
 * Covers the login screen. A good password stores the user from the server's answer and marks App2
 * signed in. A bad password shows the server's message and stores nothing. The field checks run
 * before any request, and the WeChat and QQ buttons report that neither is available. The other
 * account tests reuse startLogin so they open their screens from login the same way.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.User.LoginActivity;
import zdyl.cust.android.R;

/** Log in from the screen as the openers start it (no extras, request code 2). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    static LoginActivity startLogin() {
        // setup() creates, starts and resumes the activity before it is returned.
        Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void passwordLoginStoresUserAndReturnsOk() throws Exception {
        final LoginActivity login = startLogin();
        type(login, R.id.et_mobile, "13800138001");
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        // Login answers asynchronously, and the screen finishes when it is done.
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserBean user = new UserModelImpl().getUser();
        // Values from the server's answer for 13800138001.
        assertEquals("1", user.getId());
        assertEquals("阿伟", user.getNickName());
        assertTrue(App2.getInstance().isLogin());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = startLogin();
        type(login, R.id.et_mobile, "13800138001");
        type(login, R.id.et_pwd, "654321");
        // A refused login leaves the activity open and stores no user.
        assertEquals("手机号或密码错误", clickForToast(login, R.id.btn_login));
        assertFalse(login.isFinishing());
        assertFalse(App2.getInstance().isLogin());
        assertNull(new UserModelImpl().getUser());
    }

    @Test
    public void emptyOrShortFieldsAreCheckedBeforeAsking() throws Exception {
        LoginActivity login = startLogin();
        // The checks run in order: empty mobile, then a malformed mobile, then a missing password.
        assertEquals(login.getString(R.string.tips_mobile), clickForToast(login, R.id.btn_login));
        // Ten digits, one fewer than the mobiles used elsewhere, count as malformed.
        type(login, R.id.et_mobile, "1380013800");
        assertEquals(login.getString(R.string.tips_correct_mobile), clickForToast(login, R.id.btn_login));
        type(login, R.id.et_mobile, "13800138001");
        assertEquals("请输入密码", clickForToast(login, R.id.btn_login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatAndQqAnswerNotSignedIn() throws Exception {
        LoginActivity login = startLogin();
        // Expects the WeChat not-installed message and the QQ not-signed-in message, with no
        // sign-in recorded.
        assertEquals("您还未安装微信客户端", clickForToast(login, R.id.tv_wechat));
        assertEquals("QQ登录失败：未登录QQ", clickForToast(login, R.id.tv_qq));
        assertFalse(login.isFinishing());
        assertFalse(App2.getInstance().isLogin());
    }
}
