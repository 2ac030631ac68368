/*
 * Signs a user in with mobile and password, a WeChat account or a QQ account. All three go through
 * one private login helper that parses the server reply, saves the user through UserModel, sets
 * the App2 login flag and binds the mobile as the JPush alias. When a WeChat or QQ login is
 * refused, RegisterActivity opens with that account as its token and typeId 1 or 2; when a
 * password login is refused, only the message is shown. Registration and password reset are
 * started for a result. onActivityResult then either signs in with the returned credentials or
 * prefills the mobile. A successful login finishes the activity with RESULT_OK.
 */
package tw.solvetro.android.ui.User;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.Set;

import api.ServiceApi;
import app.account.ui.LoginView;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import io.reactivex.Observable;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.QQTokenBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.WxTokenBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ProgressDialogUtils;
import tw.solvetro.android.utils.ScreenUtils;

import zdyl.cust.android.R;

/**
 * Login by mobile and password, WeChat or QQ. Openers start it for request code 2 and reload on
 * RESULT_OK.
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * Request codes that onActivityResult tells apart. Registration returns mobile and password;
     * reset returns only the mobile.
     */
    private static final int REQUEST_REGISTER = 1;
    private static final int REQUEST_FIND_PWD = 3;
    /** typeId sent to registration for a third-party account: 1 WeChat, 2 QQ. */
    private static final String TYPE_WX = "1";
    private static final String TYPE_QQ = "2";

    @ViewInject(R.id.et_mobile)
    private EditText mobileEdit;
    @ViewInject(R.id.iv_clean_mobile)
    private ImageView cleanMobileImage;
    @ViewInject(R.id.et_pwd)
    private EditText pwdEdit;
    @ViewInject(R.id.iv_clean_pwd)
    private ImageView cleanPwdImage;

    /**
     * Local store for the signed-in user. It is created in onCreate, before any click can start a
     * login.
     */
    private UserModel userModel;
    /**
     * Set in initWeiChat during onCreate; getWxUserInfo relies on it being non-null.
     */
    private IWXAPI wxApi;
    /**
     * Created only when QQ is first tapped: the click handler runs initQQLogin before QQRefLogin,
     * and QQRefLogin uses this field right away.
     */
    private Tencent tencent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserModelImpl();
        initEditText();
        initWeiChat();
    }

    @Event({R.id.iv_back, R.id.iv_clean_mobile, R.id.iv_clean_pwd, R.id.btn_login,
            R.id.tv_register, R.id.tv_find_pwd, R.id.tv_wechat, R.id.tv_qq})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clean_mobile:
                cleanMobile();
                break;
            case R.id.iv_clean_pwd:
                cleanPwd();
                break;
            case R.id.btn_login:
                hideBoard();
                // Same checks as the other account screens: non-empty, exactly 11 characters after
                // trimming, then a non-empty password.
                String mobile = mobileEdit.getText().toString().trim();
                String pwd = pwdEdit.getText().toString().trim();
                if (BaseUtils.isEmpty(mobile)) {
                    showMsg(getString(R.string.tips_mobile));
                } else if (mobile.length() != 11) {
                    showMsg(getString(R.string.tips_correct_mobile));
                } else if (BaseUtils.isEmpty(pwd)) {
                    showMsg("请输入密码");
                } else {
                    logining(mobile, pwd);
                }
                break;
            case R.id.tv_register:
                toRegister();
                break;
            case R.id.tv_find_pwd:
                toFindPwd();
                break;
            case R.id.tv_wechat:
                getWxUserInfo();
                break;
            case R.id.tv_qq:
                // Order matters here: initQQLogin creates the Tencent instance that QQRefLogin
                // then uses.
                initQQLogin();
                QQRefLogin();
                break;
        }
    }

    @Override
    public void initEditText() {
        // Each watcher shows its clear icon while the field has text and hides it when the field
        // is empty.
        mobileEdit.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showCleanMobile();
                } else {
                    hideCleanMobile();
                }
            }
        });
        pwdEdit.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showCleanPwd();
                } else {
                    hideCleanPwd();
                }
            }
        });
    }

    @Override
    public void toRegister(String vCode, String token, String typeId, String accountName, String restType) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("vCode", vCode);
        intent.putExtra("token", token);
        intent.putExtra("typeId", typeId);
        intent.putExtra("accountName", accountName);
        intent.putExtra("restType", restType);
        startActivityForResult(intent, REQUEST_REGISTER);
    }

    @Override
    public void toRegister() {
        startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
    }

    @Override
    public void toFindPwd() {
        startActivityForResult(new Intent(this, FindPwdActivity.class), REQUEST_FIND_PWD);
    }

    /**
     * Asks WeChat to sign the user in. WeChat answers through its own entry screen with a token,
     * which goes to logining(WxTokenBean).
     */
    @Override
    public void getWxUserInfo() {
        // The WeChat app must be installed, because sendReq hands the request over to it; without
        // the app a message is shown and nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            showMsg("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for profile access, and WeChat returns the state value with its reply.
        req.scope = "snsapi_userinfo";
        req.state = "zdyl_login";
        // sendReq returns false when the request could not be handed to WeChat, and the user is
        // told that WeChat login failed.
        if (!wxApi.sendReq(req)) {
            showMsg("微信登录失败");
        }
    }

    @Override
    public void initWeiChat() {
        // The third argument turns on the SDK's signature check. The app id comes from AppStorage
        // and is registered right after the API is created.
        wxApi = WXAPIFactory.createWXAPI(this, AppStorage.getWxAppId(), true);
        wxApi.registerApp(AppStorage.getWxAppId());
    }

    @Override
    public void logining(WxTokenBean wxTokenBean) {
        // Prefers the unionid and falls back to the openid when the unionid is empty. The chosen
        // value is both the login key and, if the server refuses, the token passed to
        // registration.
        final String account = BaseUtils.isEmpty(wxTokenBean.getUnionid()) ? wxTokenBean.getOpenid() : wxTokenBean.getUnionid();
        login(ServiceApi.loginWx(account), account, TYPE_WX);
    }

    @Override
    public void loginForQQ(String unionid) {
        // getQQUserInfo passes the Tencent openid here, and login uses it as both the key and the
        // registration token.
        login(ServiceApi.loginQQ(unionid), unionid, TYPE_QQ);
    }

    @Override
    public void logining(String username, String pwd) {
        // A null account and typeId mark this as a password login. login uses that to pick the rsh
        // second sign-in and to show the message on refusal.
        login(ServiceApi.login(username, pwd), null, null);
    }

    /**
     * The "rsh" build also signs the user in to the door vendor's account with the same mobile and
     * password.
     */
    @Override
    public void rshLogin(String username, String pwd) {
        // Either outcome ends in loginSuccess: a refusal or a failed request only shows a message,
        // and the main login already saved stays in place.
        addRequest(ServiceApi.rshLogin(username, pwd), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(Object o) {
                BaseResponse response = new Gson().fromJson((String) o, BaseResponse.class);
                if (!response.isResult()) {
                    showMsg(response.getData().toString());
                }
                loginSuccess();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
                loginSuccess();
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Fills in the mobile after a password reset, so the user signs in with the new password.
     */
    @Override
    public void logining(String username) {
        // No request is sent. The old password is cleared and its field focused, ready for the new
        // one.
        mobileEdit.setText(username);
        pwdEdit.setText("");
        pwdEdit.requestFocus();
    }

    /**
     * Sends one login request. With a third-party account, a refusal means the account has no
     * user yet, so registration opens with that account.
     */
    private void login(Observable<String> request, final String account, final String typeId) {
        // Read when the request is built, for the rsh second sign-in. For WeChat and QQ logins it
        // is whatever the field holds, and it goes unused.
        final String pwd = pwdEdit.getText().toString().trim();
        addRequest(request, new BaseObserver() {
            @Override
            protected void onStart() {
                showProgressDialog();
            }

            @Override
            protected void onSuccess(Object o) {
                BaseResponse response = new Gson().fromJson((String) o, BaseResponse.class);
                if (response.isResult()) {
                    // On success, data holds the user as JSON text. The user is saved locally
                    // before the login flag is set and the alias is bound.
                    UserBean user = new Gson().fromJson(response.getData().toString(), UserBean.class);
                    userModel.saveOrUpdate(user);
                    App2.getInstance().setLogin(true);
                    // The push alias is the user's mobile; setJPushAlias records in App2 whether
                    // binding worked.
                    setJPushAlias(user.getMobile());
                    // Only password logins in the "rsh" build type do the second sign-in, because
                    // only they have a password for it. Every other success finishes at once.
                    if ("rsh".equals(getString(R.string.VERSION_TYPE)) && account == null) {
                        rshLogin(user.getMobile(), pwd);
                    } else {
                        loginSuccess();
                    }
                } else if (account != null) {
                    // For a WeChat or QQ account, a refusal is treated as "no user yet" and opens
                    // registration; the server's message is not shown.
                    toRegister("", account, typeId, "", "");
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
                // Closes the dialog that showProgressDialog opened in onStart.
                ProgressDialogUtils.getInstance(null).destory();
            }
        });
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
    public void hideBoard() {
        ScreenUtils.closeBoard(this);
    }

    @Override
    public void showProgressDialog() {
        ProgressDialogUtils.getInstance(this).show(getString(R.string.loading));
    }

    @Override
    public void loginSuccess() {
        showMsg("登录成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * QQ hands back the token as JSON; the session keeps it, then the user is looked up.
     */
    @Override
    public void getQQUserInfo() {
        // Uses the openid held by the Tencent instance. initOpenidAndToken sets it after a fresh
        // QQ login; otherwise it is left from a session that is still valid.
        loginForQQ(tencent.getOpenId());
    }

    @Override
    public void initQQLogin() {
        if (tencent == null) {
            // This build carries no QQ app id of its own; the package name stands for it.
            tencent = Tencent.createInstance(getPackageName(), getApplicationContext());
        }
    }

    @Override
    public void initOpenidAndToken(QQTokenBean loginRet) {
        // Copies the access token, its expiry and the openid from the QQ reply onto the Tencent
        // instance. getQQUserInfo reads the openid from there, and isSessionValid can then hold on
        // later taps.
        tencent.setAccessToken(loginRet.getAccess_token(), loginRet.getExpires_in());
        tencent.setOpenId(loginRet.getOpenid());
    }

    @Override
    public void QQRefLogin() {
        // If the session from an earlier login is still valid, the QQ login screen is skipped and
        // the openid goes straight to the server lookup.
        if (tencent.isSessionValid()) {
            getQQUserInfo();
            return;
        }
        tencent.login(this, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The QQ response is parsed as QQTokenBean JSON. Its fields are stored on the
                // Tencent instance before getQQUserInfo reads the openid.
                initOpenidAndToken(new Gson().fromJson(response.toString(), QQTokenBean.class));
                getQQUserInfo();
            }

            @Override
            public void onError(UiError uiError) {
                showMsg("QQ登录失败：" + uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                showMsg("QQ登录已取消");
            }
        });
    }

    @Override
    public void setJPushAlias(String userName) {
        JPushInterface.setAlias(getApplicationContext(), userName, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // JPush reports status 0 on success, so the binding is recorded as true only for 0
                // and false for any other status.
                App2.getInstance().setAliasBound(i == 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data are ignored, so backing out of registration or
        // reset leaves the form as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_REGISTER) {
            mobileEdit.setText(data.getStringExtra("mobile"));
            // The password field must be filled before logining: login reads the password from
            // this field for the rsh second sign-in, and the form also shows the credentials if
            // the login is refused.
            pwdEdit.setText(data.getStringExtra("pwd"));
            logining(data.getStringExtra("mobile"), data.getStringExtra("pwd"));
        } else if (requestCode == REQUEST_FIND_PWD) {
            // A reset returns only the mobile, so the form is prefilled for the user to type the
            // new password; no login is attempted.
            logining(data.getStringExtra("mobile"));
        }
    }

    /** TextWatcher that only needs afterTextChanged. */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
