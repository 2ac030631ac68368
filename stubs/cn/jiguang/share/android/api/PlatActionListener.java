/*
 * Stand-in for the JShare SDK's share result listener (cn.jiguang.share.android.api.PlatActionListener),
 * which is not served. JShareInterface answers every share with one of these, on the main thread.
 */
package cn.jiguang.share.android.api;

import java.util.HashMap;

public interface PlatActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
