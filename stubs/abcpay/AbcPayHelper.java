/*
 * Stand-in for the Agricultural Bank of China mobile-bank payment helper (abcpay.AbcPayHelper),
 * which is not served. The bank app is not installed on this host, so isAbcAppInstalled answers
 * false; startPay answers at once as a cancelled payment ("SST=9999&..."), returned to the given
 * activity of the calling app as the bank app would, in the extra "result".
 */
package abcpay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class AbcPayHelper {
    public static boolean isAbcAppInstalled(Context context) {
        return false;
    }

    public static void startPay(Activity activity, String packageName, String activityClass, String method, String tokenId) {
        Intent back = new Intent();
        back.setComponent(new ComponentName(activity.getPackageName(), activityClass));
        back.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        back.putExtra("method", method);
        back.putExtra("result", "SST=9999&TokenID=" + tokenId);
        activity.startActivity(back);
    }
}
