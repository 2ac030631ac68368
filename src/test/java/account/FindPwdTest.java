/*
 * Drives the password reset screen under Robolectric, with the server started by the base class.
 * The first test goes from login to reset and back to login with the result, then checks that the
 * earlier password fails and the new one signs in. The second test checks the order of the reset
 * screen's checks, and shows that a wrong code keeps the submit section hidden. Each code is read
 * back from App2 after it is requested.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tw.solvetro.android.app.App2;
import tw.solvetro.android.ui.User.FindPwdActivity;
import tw.solvetro.android.ui.User.LoginActivity;
import zdyl.cust.android.R;

/** Reset the password from the login screen; the next login takes the new one. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdTest extends AccountTestBase {

    @Test
    public void resetPasswordThenLoginTakesTheNewOne() throws Exception {
        // Started the way the openers start it, so the reset result can be handed back to this
        // activity.
        final LoginActivity login = LoginTest.startLogin();
        click(login, R.id.tv_find_pwd);
        // The reset screen is the next activity started for a result; its intent is used both to
        // build the screen and to route the result back.
        Intent opened = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(FindPwdActivity.class.getName(), opened.getComponent().getClassName());

        final FindPwdActivity reset = Robolectric.buildActivity(FindPwdActivity.class, opened).setup().get();
        type(reset, R.id.et_mobile, "13700137003");
        // The toast text is ignored here; the click requests a code, and App2 then holds it.
        clickForToast(reset, R.id.tv_get_vcode);
        type(reset, R.id.et_vcode, App2.getInstance().getVCode());
        click(reset, R.id.btn_next);
        // A correct code reveals the password section.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_submit).getVisibility());
        type(reset, R.id.et_pwd, "newpass1");
        type(reset, R.id.et_repwd, "newpass1");
        click(reset, R.id.btn_submit);
        // Submitting answers asynchronously; waitFor polls until the screen finishes.
        waitFor(reset::isFinishing);
        ShadowActivity shadow = shadowOf(reset);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        // Hands the reset result to login as a return would, and login fills its mobile field from
        // it.
        shadowOf(login).receiveResult(opened, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("13700137003", ((EditText) login.findViewById(R.id.et_mobile)).getText().toString());
        // The password from before the reset must now be refused, with the server's message.
        type(login, R.id.et_pwd, "wq888888");
        assertEquals("手机号或密码错误", clickForToast(login, R.id.btn_login));
        type(login, R.id.et_pwd, "newpass1");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void resetChecksTheCodeThenThePasswords() throws Exception {
        FindPwdActivity reset = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(reset, R.id.et_mobile, "13800138001");
        assertEquals("请输入验证码", clickForToast(reset, R.id.btn_next));
        clickForToast(reset, R.id.tv_get_vcode);
        String code = App2.getInstance().getVCode();
        // Picks a code sure to differ from the real one: 111111 when the real one is 000000,
        // otherwise 000000.
        type(reset, R.id.et_vcode, code.equals("000000") ? "111111" : "000000");
        assertEquals(reset.getString(R.string.tips_vcode_err), clickForToast(reset, R.id.btn_next));
        // The submit section stays hidden after a wrong code.
        assertEquals(View.GONE, reset.findViewById(R.id.ll_submit).getVisibility());

        type(reset, R.id.et_vcode, code);
        click(reset, R.id.btn_next);
        // With the right code accepted, an empty password is caught first, then a mismatch between
        // the two boxes.
        assertEquals("请输入新密码", clickForToast(reset, R.id.btn_submit));
        type(reset, R.id.et_pwd, "newpass1");
        type(reset, R.id.et_repwd, "newpass2");
        assertEquals("两次输入的密码不一致", clickForToast(reset, R.id.btn_submit));
        // None of the failed checks finishes the screen.
        assertFalse(reset.isFinishing());
    }
}
