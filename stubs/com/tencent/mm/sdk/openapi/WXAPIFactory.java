/*
 * Stand-in for the old WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory), which is not
 * served. WeChat is not installed on this host, so isWXAppInstalled() answers false and sendReq
 * hands nothing on; test code may mark WeChat installed, and then reads the requests sent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    private static volatile boolean installed = false;
    private static final List<BaseReq> sent = new ArrayList<>();

    /** For tests only. */
    public static void setTestInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** For tests only: the requests handed to an installed WeChat, oldest first. */
    public static List<BaseReq> getTestSentRequests() {
        return sent;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return installed;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installed || req == null) {
                    return false;
                }
                synchronized (sent) {
                    sent.add(req);
                }
                return true;
            }
        };
    }
}
