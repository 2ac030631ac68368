/*
 * Stand-in for the Tencent X5 web kit's cookie manager (com.tencent.smtt.sdk.CookieManager), which
 * is not served. The app's pages load in the platform WebView, so this hands on to its cookie
 * manager.
 */
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }
}
