/*
 * Provides a lazily created singleton whose login check reads App2's stored flag, so it always
 * returns what App2.isLogin returns.
 */
package tw.solvetro.android.app;

/**
 * 登录状态，与 App2 的登录标志是同一个
 */
public class LoginManager {

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public boolean isLogin() {
        return App2.getInstance().isLogin();
    }
}
