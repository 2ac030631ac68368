/*
 * Stand-in for the QQ connect SDK's entry point (com.tencent.tauth.Tencent), which is not served.
 * QQ is a sign-in service and there is no QQ account on this host: login() answers through the
 * listener's onError that the user is not signed in, and the session stays invalid. The session
 * keeps whatever token and openid the app sets on it.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {

    /** errorCode of the "not signed in" answer. */
    public static final int ERROR_NOT_SIGNED_IN = -1;

    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_NOT_SIGNED_IN, "未登录QQ", "no QQ account on this device"));
        return ERROR_NOT_SIGNED_IN;
    }

    /** expiresIn is in seconds, as QQ hands it back. */
    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String id) {
        openId = id;
    }

    public String getOpenId() {
        return openId;
    }
}
