/*
 * Registers a new account from the login screen and checks the order of the register screen's
 * checks. The send-code request leaves the code in App2, where the test reads it. Only after
 * mobile, code and password pass their local checks is the code compared, then its expiry. A good
 * registration returns RESULT_OK to login, which then finishes and leaves the new mobile as the
 * stored user.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tw.solvetro.android.app.App2;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.User.RegisterActivity;
import zdyl.cust.android.R;

/** Register from the login screen; the code comes from the server and is kept in App2. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    @Test
    public void registerCreatesTheAccountAndSignsIn() throws Exception {
        // Shares the login start with LoginTest so that the register result comes back to this
        // activity.
        final LoginActivity login = LoginTest.startLogin();
        click(login, R.id.tv_register);
        Intent opened = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), opened.getComponent().getClassName());

        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, opened).setup().get();
        type(register, R.id.et_mobile, "13600136006");
        // The send-code request answers with this toast, after which App2 holds the code.
        assertEquals("验证码已发送", clickForToast(register, R.id.tv_get_vcode));
        type(register, R.id.et_vcode, App2.getInstance().getVCode());
        type(register, R.id.et_pwd, "abc123");
        type(register, R.id.et_repwd, "abc123");
        // Registration answers asynchronously, and the screen finishes when it is done.
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        ShadowActivity shadow = shadowOf(register);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        // Once login receives RESULT_OK, it finishes too, and the stored user has the new mobile.
        shadowOf(login).receiveResult(opened, shadow.getResultCode(), shadow.getResultIntent());
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13600136006", new UserModelImpl().getUser().getMobile());
    }

    @Test
    public void registerChecksFieldsPasswordsAndTheCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The checks run in order: mobile, code present, password present, passwords matching,
        // code correct, code not expired.
        assertEquals(register.getString(R.string.tips_mobile), clickForToast(register, R.id.btn_register));
        type(register, R.id.et_mobile, "13500135005");
        assertEquals("请输入验证码", clickForToast(register, R.id.btn_register));

        clickForToast(register, R.id.tv_get_vcode);
        String code = App2.getInstance().getVCode();
        // Picks a code sure to be wrong: 111111 when the real one is 000000, otherwise 000000.
        type(register, R.id.et_vcode, code.equals("000000") ? "111111" : "000000");
        assertEquals("请输入密码", clickForToast(register, R.id.btn_register));
        type(register, R.id.et_pwd, "abc123");
        type(register, R.id.et_repwd, "abc124");
        assertEquals("两次输入的密码不一致", clickForToast(register, R.id.btn_register));
        type(register, R.id.et_repwd, "abc123");
        // The wrong code is reported only once the passwords match, so the code comparison runs
        // after the field checks.
        assertEquals(register.getString(R.string.tips_vcode_err), clickForToast(register, R.id.btn_register));

        type(register, R.id.et_vcode, code);
        // With the right code typed, an expiry one millisecond in the past makes the screen report
        // the code as lost rather than wrong.
        App2.getInstance().setVCodeExpireTime(System.currentTimeMillis() - 1);
        assertEquals(register.getString(R.string.tips_vcode_lost), clickForToast(register, R.id.btn_register));
        assertFalse(register.isFinishing());
    }
}
