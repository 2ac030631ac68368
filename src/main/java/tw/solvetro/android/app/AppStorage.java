/*
 * Offers static helpers for local storage: the last WeChat pay AppId, kept in its own preferences
 * file, and four directories under the app's files or cache directory. Each directory is created
 * the first time it is asked for.
 */
package tw.solvetro.android.app;

import android.content.Context;

import org.xutils.x;

import java.io.File;

/**
 * 本地存储位置和保存的配置
 */
public class AppStorage {

    private static final String PREFS_NAME = "app_storage";
    private static final String WX_APP_ID_KEY = "WX_APP_ID";

    /**
     * 最近一次微信支付订单给出的 AppId，没有时为 ""
     */
    public static String getWxAppId() {
        return x.app().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(WX_APP_ID_KEY, "");
    }

    /**
     * Package-private, so code outside this package writes the value only through
     * AppSession.setWxAppId.
     */
    static void saveWxAppId(String wxAppId) {
        x.app().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(WX_APP_ID_KEY, wxAppId).apply();
    }

    /**
     * 拍照目录，末尾不带分隔符
     */
    public static String getPhotoDir() {
        return dir(x.app().getFilesDir(), "photo").getAbsolutePath();
    }

    /**
     * 相机输出目录，末尾不带分隔符
     */
    public static String getCameraDir() {
        return dir(x.app().getFilesDir(), "camera").getAbsolutePath();
    }

    /**
     * 图片目录，末尾带分隔符
     */
    public static String getImageDir() {
        // The trailing separator lets callers append a file name directly, whereas the paths from
        // getPhotoDir and getCameraDir need one added.
        return dir(x.app().getFilesDir(), "image").getAbsolutePath() + File.separator;
    }

    /**
     * 图片缓存目录，末尾带分隔符
     */
    public static String getImageCacheDir() {
        return dir(x.app().getCacheDir(), "image").getAbsolutePath() + File.separator;
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        // mkdirs also creates missing parents, and an existing directory is left untouched.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
