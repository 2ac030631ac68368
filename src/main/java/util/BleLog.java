/*
 * Thin wrappers over android.util.Log. log writes at debug level under the fixed tag BleLog; the
 * others use the caller's tag at verbose, info or debug level.
 */
package util;

import android.util.Log;

/**
 * 蓝牙日志
 */
public class BleLog {

    private static final String TAG = "BleLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
