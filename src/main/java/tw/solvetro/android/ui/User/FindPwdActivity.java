/*
 * Runs a two-step password reset: the first panel takes a mobile and an SMS code, and the second
 * takes the new password twice and sends it with that mobile and code. Requesting a code stores
 * the code from the server's reply in the App2 singleton, with an expiry five minutes ahead. The
 * next button checks the typed code against that stored copy before it swaps the panels. A Handler
 * countdown disables the code button for about sixty seconds after each successful send and is
 * removed in onDestroy. After a successful reset the stored code is cleared and the trimmed mobile
 * is returned as the activity result.
 */
package tw.solvetro.android.ui.User;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import api.ServiceApi;
import app.account.ui.ResetPwdView;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ProgressDialogUtils;
import tw.solvetro.android.utils.ScreenUtils;

import zdyl.cust.android.R;

/**
 * Password reset in two steps: mobile and SMS code first, then the new password twice. Returns
 * the mobile to the login screen.
 */
@ContentView(R.layout.activity_find_pwd)
public class FindPwdActivity extends BaseActivity implements ResetPwdView {

    /** How long a sent code stays valid. */
    private static final long VCODE_LIFE = 5 * 60 * 1000;

    /**
     * First-step panel holding the mobile and code inputs; the next button hides it once the code
     * matches the stored copy.
     */
    @ViewInject(R.id.ll_verify)
    private LinearLayout verifyLayout;
    /**
     * Second-step panel holding the two password inputs; the next button shows it in place of the
     * first panel.
     */
    @ViewInject(R.id.ll_submit)
    private LinearLayout submitLayout;
    @ViewInject(R.id.et_mobile)
    private EditText mobileEdit;
    @ViewInject(R.id.iv_clean_mobile)
    private ImageView cleanMobileImage;
    @ViewInject(R.id.et_vcode)
    private EditText vCodeEdit;
    @ViewInject(R.id.iv_clean_vcode)
    private ImageView cleanVCodeImage;
    @ViewInject(R.id.tv_get_vcode)
    private TextView getVCodeText;
    @ViewInject(R.id.et_pwd)
    private EditText pwdEdit;
    @ViewInject(R.id.iv_clean_pwd)
    private ImageView cleanPwdImage;
    @ViewInject(R.id.et_repwd)
    private EditText rePwdEdit;
    @ViewInject(R.id.iv_clean_repwd)
    private ImageView cleanRePwdImage;

    /**
     * Created when the activity is constructed on the main thread, so ticks run there.
     * hideVCodeCountDown and onDestroy use this same instance to remove pending ticks.
     */
    private Handler handler = new Handler();
    /**
     * Seconds shown on the code button while it is disabled. showVCodeCountDown sets it back to
     * 60, and each tick of countdownTask lowers it by one.
     */
    private int countdown = 60;
    /**
     * Each tick lowers the count and posts itself again one second later, until the count reaches
     * 0 and hideVCodeCountDown re-enables the button instead. Example: showVCodeCountDown displays
     * 60, the first tick shows 59, the fifty-ninth tick shows 1, and the sixtieth tick reaches 0
     * and stops.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown <= 0) {
                hideVCodeCountDown();
            } else {
                setVCodeText(String.format(getString(R.string.regist_get_vcode_countdown), countdown));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEditText();
        initReceiver();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so countdownTask does not run against this activity's views
        // after it is destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Event({R.id.iv_back, R.id.tv_get_vcode, R.id.btn_next, R.id.btn_submit, R.id.iv_clean_mobile,
            R.id.iv_clean_vcode, R.id.iv_clean_pwd, R.id.iv_clean_repwd})
    private void click(View view) {
        // Mobile and code are read at the top of every click. The submit branch therefore sends
        // the values still held in the first panel's fields, even though that panel is hidden by
        // then.
        String mobile = mobileEdit.getText().toString().trim();
        String vCode = vCodeEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_vcode:
                hideBoard();
                if (BaseUtils.isEmpty(mobile)) {
                    showMsg(getString(R.string.tips_mobile));
                } else if (mobile.length() != 11) {
                    showMsg(getString(R.string.tips_correct_mobile));
                } else {
                    getVCode(mobile);
                }
                break;
            case R.id.btn_next:
                hideBoard();
                if (BaseUtils.isEmpty(mobile)) {
                    showMsg(getString(R.string.tips_mobile));
                } else if (mobile.length() != 11) {
                    showMsg(getString(R.string.tips_correct_mobile));
                } else if (BaseUtils.isEmpty(vCode)) {
                    showMsg("请输入验证码");
                } else if (System.currentTimeMillis() > App2.getInstance().getVCodeExpireTime()) {
                    App2.getInstance().setVCode("");
                    App2.getInstance().setVCodeExpireTime(0);
                    showMsg(getString(R.string.tips_vcode_lost));
                } else if (!vCode.equals(App2.getInstance().getVCode())) {
                    showMsg(getString(R.string.tips_vcode_err));
                } else {
                    // Swapping panels is the only change here. The stored code is not cleared, and
                    // the code field keeps its text, so submit can still send it.
                    setVerifyVisible(View.GONE);
                    setSubmitVisible(View.VISIBLE);
                }
                break;
            case R.id.btn_submit:
                hideBoard();
                String pwd = pwdEdit.getText().toString().trim();
                if (BaseUtils.isEmpty(pwd)) {
                    showMsg("请输入新密码");
                } else if (!pwd.equals(rePwdEdit.getText().toString().trim())) {
                    showMsg("两次输入的密码不一致");
                } else {
                    submit(mobile, vCode);
                }
                break;
            case R.id.iv_clean_mobile:
                cleanMobile();
                break;
            case R.id.iv_clean_vcode:
                cleanVCode();
                break;
            case R.id.iv_clean_pwd:
                cleanPwd();
                break;
            case R.id.iv_clean_repwd:
                cleanRePwd();
                break;
        }
    }

    @Override
    public void initEditText() {
        watch(mobileEdit, cleanMobileImage);
        watch(vCodeEdit, cleanVCodeImage);
        watch(pwdEdit, cleanPwdImage);
        watch(rePwdEdit, cleanRePwdImage);
        hideVCodeCountDown();
    }

    /** Shows an input's clear control while the input holds text. */
    private void watch(EditText edit, final ImageView clean) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the text after every change, including changes made in code.
                // For example, cleanMobile sets empty text, and that hides the mobile clear icon
                // again.
                clean.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * No SMS is read here: the code the server makes comes back in its reply (see getVCode).
     */
    @Override
    public void initReceiver() {
    }

    /**
     * Asks the server for a code. The server keeps it and answers with it; the code and its
     * expiry are kept in App2 for the check before the new password is set.
     */
    @Override
    public void getVCode(String mobile) {
        // The request runs through BaseActivity.addRequest. The observer shows a progress dialog
        // in onStart and closes it in onFinish.
        addRequest(ServiceApi.getVCode(mobile), new BaseObserver() {
            @Override
            protected void onStart() {
                ProgressDialogUtils.getInstance(FindPwdActivity.this).show(getString(R.string.loading));
            }

            @Override
            protected void onSuccess(Object o) {
                // The body is taken as a JSON string. When result is true, data holds the code;
                // otherwise data holds the message shown to the user.
                BaseResponse response = new Gson().fromJson((String) o, BaseResponse.class);
                if (response.isResult()) {
                    App2.getInstance().setVCode(response.getData().toString());
                    // The expiry is an absolute wall-clock time. A reply handled at time t ms gets
                    // t + 300000, so the next button rejects the code once five minutes have
                    // passed.
                    App2.getInstance().setVCodeExpireTime(System.currentTimeMillis() + VCODE_LIFE);
                    showMsg("验证码已发送");
                    // The lockout starts only after a successful reply. A refusal or a failed
                    // request leaves the code button enabled for another try.
                    showVCodeCountDown();
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                // Closes the progress dialog that onStart opened with this activity.
                ProgressDialogUtils.getInstance(null).destory();
            }
        });
    }

    @Override
    public void setVerifyVisible(int visible) {
        verifyLayout.setVisibility(visible);
    }

    @Override
    public void setSubmitVisible(int visible) {
        submitLayout.setVisibility(visible);
    }

    @Override
    public void setVCodeText(String text) {
        getVCodeText.setText(text);
    }

    @Override
    public void setEtVCode(String code) {
        vCodeEdit.setText(code);
    }

    @Override
    public void showVCodeCountDown() {
        getVCodeText.setEnabled(false);
        countdown = 60;
        setVCodeText(String.format(getString(R.string.regist_get_vcode_countdown), countdown));
        handler.postDelayed(countdownTask, 1000);
    }

    @Override
    public void hideVCodeCountDown() {
        handler.removeCallbacks(countdownTask);
        getVCodeText.setEnabled(true);
        setVCodeText(getString(R.string.regist_get_vcode));
    }

    @Override
    public void showCleanMobile() {
        cleanMobileImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCleanMobile() {
        cleanMobileImage.setVisibility(View.GONE);
    }

    @Override
    public void cleanMobile() {
        mobileEdit.setText("");
    }

    @Override
    public void showCleanVCode() {
        cleanVCodeImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCleanVCode() {
        cleanVCodeImage.setVisibility(View.GONE);
    }

    @Override
    public void cleanVCode() {
        vCodeEdit.setText("");
    }

    @Override
    public void showCleanPwd() {
        cleanPwdImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCleanPwd() {
        cleanPwdImage.setVisibility(View.GONE);
    }

    @Override
    public void cleanPwd() {
        pwdEdit.setText("");
    }

    @Override
    public void showCleanRePwd() {
        cleanRePwdImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCleanRePwd() {
        cleanRePwdImage.setVisibility(View.GONE);
    }

    @Override
    public void cleanRePwd() {
        rePwdEdit.setText("");
    }

    @Override
    public void hideBoard() {
        ScreenUtils.closeBoard(this);
    }

    /**
     * Sets the new password from the form; the server checks the code again and answers false
     * with a message when it refuses.
     */
    @Override
    public void submit(final String mobile, String vCode) {
        // The new password is read from its field again here, trimmed, rather than passed in. The
        // code sent is the one typed in the first step, so the server can check it too.
        addRequest(ServiceApi.resetPwd(mobile, vCode, pwdEdit.getText().toString().trim()), new BaseObserver() {
            @Override
            protected void onStart() {
                ProgressDialogUtils.getInstance(FindPwdActivity.this).show(getString(R.string.loading));
            }

            @Override
            protected void onSuccess(Object o) {
                BaseResponse response = new Gson().fromJson((String) o, BaseResponse.class);
                if (response.isResult()) {
                    // Clears the stored code and its expiry so the same code cannot pass the
                    // first-step check again in this process.
                    App2.getInstance().setVCode("");
                    App2.getInstance().setVCodeExpireTime(0);
                    showMsg("密码已重置，请重新登录");
                    // exit finishes the activity, so the login screen gets the result.
                    exit();
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                ProgressDialogUtils.getInstance(null).destory();
            }
        });
    }

    @Override
    public void exit() {
        Intent intent = new Intent();
        intent.putExtra("mobile", mobileEdit.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
