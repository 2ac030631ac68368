/*
 * Shows a short toast with the given message.
 */
package tw.solvetro.android.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void ToastShow(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
