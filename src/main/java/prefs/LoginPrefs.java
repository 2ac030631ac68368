/*
 * Holds the key strings for the login flag, the user account and the password.
 */
package prefs;

public class LoginPrefs {
    /**
     * 是否登录
     */
    public static final String IS_LOGIN_KEY = "IS_LOGIN";
    /**
     * 用户账号
     */
    public static final String USER_ACCOUNT_KEY = "KEY_USER_ACCOUNT";

    /**
     * 密码
     */
    public static final String USER_PASSWORD_KEY = "KEY_USER_PASSWORD";
}
