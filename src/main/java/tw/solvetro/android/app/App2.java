/*
 * Keeps app-wide flags and values in one private SharedPreferences file, opened afresh on every
 * access. The getters fall back to false, "" or 0 when a key was never written. Each setter writes
 * asynchronously through apply, but the new value can be read back at once.
 */
package tw.solvetro.android.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

import prefs.LoginPrefs;

/**
 * 应用状态：登录、绑定、推送别名、社区电话、短信验证码等，存在 SharedPreferences 里
 */
public class App2 {

    /**
     * Changing this name makes every value stored under the old file disappear.
     */
    private static final String PREFS_NAME = "app_state";

    private static final String IS_BIND_KEY = "IS_BIND";
    private static final String ALIAS_BOUND_KEY = "ALIAS_BOUND";
    private static final String COMMUNITY_TEL_KEY = "COMMUNITY_TEL";
    private static final String COMM_ID_KEY = "COMM_ID";
    private static final String IS_AUTHORIZED_KEY = "IS_AUTHORIZED";
    private static final String VCODE_KEY = "VCODE";
    private static final String VCODE_EXPIRE_TIME_KEY = "VCODE_EXPIRE_TIME";
    private static final String PERSON_CODE_KEY = "PERSON_CODE";

    /**
     * Created lazily by getInstance; the object holds no fields, only access to the preferences.
     */
    private static App2 instance;

    public static synchronized App2 getInstance() {
        if (instance == null) {
            instance = new App2();
        }
        return instance;
    }

    /**
     * x.app() only works after x.Ext.init, which App.onCreate performs.
     */
    private SharedPreferences prefs() {
        return x.app().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 登录标志，与本地是否存有用户分开保存
     */
    public boolean isLogin() {
        // The key comes from LoginPrefs, so other code using that constant reads and writes the
        // same flag.
        return prefs().getBoolean(LoginPrefs.IS_LOGIN_KEY, false);
    }

    public void setLogin(boolean login) {
        // apply updates the in-memory copy at once and writes to disk later, so an immediate
        // isLogin sees the new value.
        prefs().edit().putBoolean(LoginPrefs.IS_LOGIN_KEY, login).apply();
    }

    public boolean isBind() {
        return prefs().getBoolean(IS_BIND_KEY, false);
    }

    public void setBind(boolean bind) {
        prefs().edit().putBoolean(IS_BIND_KEY, bind).apply();
    }

    /**
     * 推送别名是否已绑定
     */
    public void setAliasBound(boolean bound) {
        prefs().edit().putBoolean(ALIAS_BOUND_KEY, bound).apply();
    }

    public String getCommunityTel() {
        // Returns "" rather than null when no telephone number has been stored.
        return prefs().getString(COMMUNITY_TEL_KEY, "");
    }

    public void setCommunityTel(String tel) {
        prefs().edit().putString(COMMUNITY_TEL_KEY, tel).apply();
    }

    public void setCommID(String commID) {
        prefs().edit().putString(COMM_ID_KEY, commID).apply();
    }

    public boolean isAuthorized() {
        return prefs().getBoolean(IS_AUTHORIZED_KEY, false);
    }

    public boolean isAliasBound() {
        return prefs().getBoolean(ALIAS_BOUND_KEY, false);
    }

    /**
     * 最近一次发出的短信验证码
     */
    public String getVCode() {
        return prefs().getString(VCODE_KEY, "");
    }

    public void setVCode(String vCode) {
        prefs().edit().putString(VCODE_KEY, vCode).apply();
    }

    /**
     * 验证码过期时间（毫秒时间戳）
     */
    public long getVCodeExpireTime() {
        // 0 when no expiry has been stored.
        return prefs().getLong(VCODE_EXPIRE_TIME_KEY, 0);
    }

    public void setVCodeExpireTime(long time) {
        prefs().edit().putLong(VCODE_EXPIRE_TIME_KEY, time).apply();
    }

    public String getPersonCode() {
        // "" when no person code has been stored.
        return prefs().getString(PERSON_CODE_KEY, "");
    }
}
