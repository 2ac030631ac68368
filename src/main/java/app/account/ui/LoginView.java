/*
 * Declares what a login screen offers its controller: input setup and clear buttons, password,
 * WeChat and QQ sign-in, routes to registration and password recovery, progress and messages, and
 * a push alias keyed by user name.
 */
package app.account.ui;

import tw.solvetro.android.bean.QQTokenBean;
import tw.solvetro.android.bean.WxTokenBean;

public interface LoginView {

    void initEditText();
    void toRegister(String vCode,String token,String typeId,String accountName,String restType);
    void toRegister();
    void toFindPwd();
    void getWxUserInfo();
    void initWeiChat();
    /**
     * logining is overloaded on a WxTokenBean, on username plus password, and on username alone;
     * the argument types pick the variant.
     */
    void logining(WxTokenBean wxTokenBean);
    void loginForQQ(String unionid);
    void logining(String username, String pwd);
    void rshLogin(String username, String pwd);
    void logining(String username);
    void showCleanMobile();
    void hideCleanMobile();
    void cleanMobile();
    void showCleanPwd();
    void hideCleanPwd();
    void cleanPwd();
    void hideBoard();
    void showProgressDialog();
    void loginSuccess();
    void showMsg(String msg);

    void getQQUserInfo();

    void initQQLogin();

    void initOpenidAndToken(QQTokenBean loginRet);

    void QQRefLogin();

    void setJPushAlias(String userName);
}
