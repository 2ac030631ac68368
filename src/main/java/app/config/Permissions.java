/*
 * Holds permission name strings as compile-time constants: one in the app's own namespace and one
 * platform permission.
 */
package app.config;

/**
 * 许可相关静态常量
 */
public final class Permissions {
    public static final class PermissionNames {
        public static final String JPUSH_MESSAGE_PERMISSION = "zdyl.cust.android.permission.JPUSH_MESSAGE";

        public static final String UPDATE_DEVICE_STATS_PERMISSION = "android.permission.UPDATE_DEVICE_STATS";
    }
}
