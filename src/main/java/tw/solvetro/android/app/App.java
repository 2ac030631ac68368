package tw.solvetro.android.app;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.xutils.x;

import app.config.BuildConfig;

/**
 * 应用入口：初始化 xUtils 和 Bugly 崩溃上报
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        x.Ext.init(this);
        if (BuildConfig.CRASH_REPORT_ENABLED) {
            // The Bugly app id comes from the manifest meta-data BUGLY_APPID.
            CrashReport.initCrashReport(getApplicationContext());
        }
    }

    public static Context getContextObject() {
        return context;
    }
}
