/*
 * Stand-in for the UnionPay mobile payment plugin (com.unionpay.UPPayAssistEx), which is not served.
 * UnionPay is a billing service: startPay opens UPPayResultActivity for request code 10, and it
 * answers with the extra "pay_result" = "cancel". It has no setter: only test code changes answer,
 * by reflection ("success", "fail").
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {
    /** The request code the app waits for. */
    public static final int REQUEST_CODE = 10;

    private static volatile String answer = "cancel";

    static String getAnswer() {
        return answer;
    }

    /** The plugin is this stand-in, so it is always there. */
    public static boolean checkInstalled(Context context) {
        return true;
    }

    public static boolean installUPPayPlugin(Context context) {
        return true;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, UPPayResultActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
