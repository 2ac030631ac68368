/*
 * Stand-in for the JShare SDK's entry point (cn.jiguang.share.android.api.JShareInterface), which is
 * not served. QQ is not installed on this host, so a share ends in onError; test code may mark the
 * client installed, and then a share of a web page with an address completes and is recorded.
 * The listener is answered on the main thread, as the SDK does.
 */
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JShareInterface {
    private static final int ACTION_SHARE = 9;
    private static final int WEBPAGE = 3;

    private static Context appContext;
    private static boolean installed = false;
    private static final List<String> shared = new ArrayList<>();

    /** For tests only. */
    public static void setTestInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** For tests only: "platform url" of each completed share, oldest first. */
    public static List<String> getTestShared() {
        return shared;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void share(final String platName, final ShareParams params, final PlatActionListener listener) {
        final Platform platform = new Platform();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (appContext == null) {
                    listener.onError(platform, ACTION_SHARE, 1, new IllegalStateException("JShareInterface.init was not called"));
                } else if (!installed) {
                    listener.onError(platform, ACTION_SHARE, 2, new IllegalStateException(platName + " is not installed"));
                } else if (params == null || params.getShareType() != WEBPAGE || params.getUrl() == null || params.getUrl().isEmpty()) {
                    listener.onError(platform, ACTION_SHARE, 3, new IllegalArgumentException("a web page share needs an address"));
                } else {
                    shared.add(platName + " " + params.getUrl());
                    listener.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }
}
