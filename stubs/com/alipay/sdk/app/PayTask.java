/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is not served. Alipay is a
 * billing service: pay() answers with Alipay's result string, "resultStatus={6001}" (the user
 * cancelled). It has no setter: only test code changes resultStatus, by reflection (9000 paid,
 * 8000 pending, 6002 network error). Only for status 9000 does it tell the merchant server, as
 * Alipay does, by calling the order's notify_url with the trade number.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PayTask {
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call, so it must run off the main thread. */
    public String pay(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        if ("9000".equals(status)) {
            notifyMerchant(orderInfo);
        }
        String memo;
        switch (status) {
            case "9000": memo = "支付成功"; break;
            case "8000": memo = "正在处理中"; break;
            case "6001": memo = "用户取消"; break;
            case "6002": memo = "网络连接出错"; break;
            default: memo = "支付失败"; break;
        }
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + (orderInfo == null ? "" : orderInfo) + "}";
    }

    private static void notifyMerchant(String orderInfo) {
        String url = field(orderInfo, "notify_url");
        String tradeNo = field(orderInfo, "out_trade_no");
        if (url == null || tradeNo == null) {
            return;
        }
        try {
            String sep = url.contains("?") ? "&" : "?";
            HttpURLConnection c = (HttpURLConnection) new URL(url + sep + "out_trade_no="
                    + URLEncoder.encode(tradeNo, "UTF-8") + "&trade_status=TRADE_SUCCESS").openConnection();
            c.getResponseCode();
            c.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads key="value" out of an order string of &-joined pairs. */
    private static String field(String orderInfo, String key) {
        if (orderInfo == null) {
            return null;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                String v = pair.substring(eq + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }
}
