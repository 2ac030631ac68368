/*
 * Holds a lazily created singleton for data of the current run. Its one setter hands the WeChat
 * pay AppId to AppStorage, which keeps it in preferences beyond this run.
 */
package tw.solvetro.android.app;

/**
 * 本次运行中的会话数据
 */
public class AppSession {

    private static AppSession instance;

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    /**
     * 微信支付订单给出的 AppId，存下来供 AppStorage.getWxAppId 使用
     */
    public void setWxAppId(String wxAppId) {
        // Delegates storage, so AppStorage.getWxAppId returns whatever value was passed last.
        AppStorage.saveWxAppId(wxAppId);
    }
}
