/*
 * checkPermission and requestPermission both take their list from permissions(), which is built on
 * each call, so the check and the request always cover the same set. Before API 31 that set is
 * fine location alone; from API 31 it also includes Bluetooth scan and connect. Grant results come
 * back through the activity's onRequestPermissionsResult with the requestCode given here.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The runtime permissions a BLE door scan needs: location, and on Android 12 and later the
 * Bluetooth scan and connect permissions.
 */
public class PermissionUtil {

    private static String[] permissions() {
        if (Build.VERSION.SDK_INT >= 31) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    public static boolean checkPermission(Activity activity) {
        for (String permission : permissions()) {
            // Stops at the first permission that is not granted, so true means every listed
            // permission is granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions(), requestCode);
    }
}
