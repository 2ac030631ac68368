/*
 * Writes debug-level messages under the fixed tag Log2.
 */
package utils;

import android.util.Log;

/**
 * 调试日志
 */
public class Log2 {

    private static final String TAG = "Log2";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
